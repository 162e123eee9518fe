// Stand-in for AndEngine (not served here): a fixed or random expire time, in seconds of life.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final float mMinLifeTime, mMaxLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		this(pLifeTime, pLifeTime);
	}

	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
		this.mMinLifeTime = pMinLifeTime;
		this.mMaxLifeTime = pMaxLifeTime;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setExpireTime(this.mMinLifeTime + (float) Math.random() * (this.mMaxLifeTime - this.mMinLifeTime));
	}
}

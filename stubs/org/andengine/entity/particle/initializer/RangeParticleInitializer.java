// Stand-in for AndEngine (not served here): an x and a y picked at random within their ranges
// for each new particle.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

abstract class RangeParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final float mMinX, mMaxX, mMinY, mMaxY;

	RangeParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		this.mMinX = pMinX;
		this.mMaxX = pMaxX;
		this.mMinY = pMinY;
		this.mMaxY = pMaxY;
	}

	protected abstract void onInitializeParticle(Particle<T> pParticle, float pX, float pY);

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		this.onInitializeParticle(pParticle, random(this.mMinX, this.mMaxX), random(this.mMinY, this.mMaxY));
	}

	static float random(final float pMin, final float pMax) {
		return pMin + (float) Math.random() * (pMax - pMin);
	}
}

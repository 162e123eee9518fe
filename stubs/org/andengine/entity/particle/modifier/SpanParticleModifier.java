// Stand-in for AndEngine (not served here): a value that starts at one value and goes linearly to
// the other between two times of a particle's life, then stays there.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

abstract class SpanParticleModifier<T extends Entity> implements IParticleModifier<T> {

	private final float mFromTime, mToTime, mFromValue, mToValue;

	SpanParticleModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	protected abstract void onSetValue(T pEntity, float pValue);

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		this.onSetValue(pParticle.getEntity(), this.mFromValue);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if (lifeTime >= this.mFromTime) {
			final float progress = Math.min(1, (lifeTime - this.mFromTime) / (this.mToTime - this.mFromTime));
			this.onSetValue(pParticle.getEntity(), this.mFromValue + (this.mToValue - this.mFromValue) * progress);
		}
	}
}

// Stand-in for AndEngine (not served here): rotation going from one angle to the other over its span.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

public class RotationParticleModifier<T extends Entity> extends SpanParticleModifier<T> {

	public RotationParticleModifier(final float pFromTime, final float pToTime, final float pFromRotation, final float pToRotation) {
		super(pFromTime, pToTime, pFromRotation, pToRotation);
	}

	@Override
	protected void onSetValue(final T pEntity, final float pRotation) {
		pEntity.setRotation(pRotation);
	}
}

// Stand-in for AndEngine (not served here): alpha going from one value to the other over its span.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;

public class AlphaParticleModifier<T extends Entity> extends SpanParticleModifier<T> {

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		super(pFromTime, pToTime, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValue(final T pEntity, final float pAlpha) {
		pEntity.setAlpha(pAlpha);
	}
}

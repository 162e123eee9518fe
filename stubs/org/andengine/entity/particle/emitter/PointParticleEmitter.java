// Stand-in for AndEngine (not served here): every particle starts at the one point.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter extends RectangleParticleEmitter {

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		super(pCenterX, pCenterY, 0, 0);
	}
}

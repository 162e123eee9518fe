// Stand-in for AndEngine (not served here): where a particle system's new particles start.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {

	/** Writes the start point's x and y into the first two places. */
	void getPositionOffset(float[] pOffset);
}

// Stand-in for AndEngine (not served here): a random point within a rectangle around a centre.
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter implements IParticleEmitter {

	private final float mCenterX, mCenterY, mWidth, mHeight;

	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public void getPositionOffset(final float[] pOffset) {
		pOffset[0] = this.mCenterX + ((float) Math.random() - 0.5f) * this.mWidth;
		pOffset[1] = this.mCenterY + ((float) Math.random() - 0.5f) * this.mHeight;
	}
}

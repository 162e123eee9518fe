// Stand-in for AndEngine (not served here): a camera whose centre eases towards the one asked for,
// at most its maximum velocity a second; while bounds are enabled the view keeps within them (on an
// axis where the view is as large as the bounds, it is centred on them).
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class SmoothCamera {

	private final float mMaxVelocityX, mMaxVelocityY;
	private float mWidth, mHeight, mCenterX, mCenterY, mTargetCenterX, mTargetCenterY;
	private boolean mBoundsEnabled, mResizeOnSurfaceSizeChanged;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private int mSurfaceWidth, mSurfaceHeight;
	private HUD mHUD;

	/**
	 * pMaxZoomFactorChange is ignored, and this stub has no zoom at all. AndEngine's SmoothCamera
	 * uses that argument to limit how fast its zoom factor may change each second.
	 */
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mCenterX = this.mTargetCenterX = pX + pWidth / 2;
		this.mCenterY = this.mTargetCenterY = pY + pHeight / 2;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public float getXMin() {
		return this.mCenterX - this.mWidth / 2;
	}

	public float getYMin() {
		return this.mCenterY - this.mHeight / 2;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
	}

	public void setResizeOnSurfaceSizeChanged(final boolean pResizeOnSurfaceSizeChanged) {
		this.mResizeOnSurfaceSizeChanged = pResizeOnSurfaceSizeChanged;
	}

	/** The first size is only recorded; a later change scales the view by it when asked to. */
	public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
		if (this.mResizeOnSurfaceSizeChanged && this.mSurfaceWidth != 0 && this.mSurfaceHeight != 0) {
			this.mWidth *= (float) pSurfaceWidth / this.mSurfaceWidth;
			this.mHeight *= (float) pSurfaceHeight / this.mSurfaceHeight;
		}
		this.mSurfaceWidth = pSurfaceWidth;
		this.mSurfaceHeight = pSurfaceHeight;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = bound(pCenterX, this.mWidth, this.mBoundsXMin, this.mBoundsXMax);
		this.mTargetCenterY = bound(pCenterY, this.mHeight, this.mBoundsYMin, this.mBoundsYMax);
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		this.setCenter(pCenterX, pCenterY);
		this.mCenterX = this.mTargetCenterX;
		this.mCenterY = this.mTargetCenterY;
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.mCenterX = approach(this.mCenterX, this.mTargetCenterX, this.mMaxVelocityX * pSecondsElapsed);
		this.mCenterY = approach(this.mCenterY, this.mTargetCenterY, this.mMaxVelocityY * pSecondsElapsed);
	}

	private float bound(final float pCenter, final float pExtent, final float pMin, final float pMax) {
		if (!this.mBoundsEnabled) {
			return pCenter;
		}
		if (pExtent >= pMax - pMin) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pExtent / 2, Math.min(pMax - pExtent / 2, pCenter));
	}

	private static float approach(final float pValue, final float pTarget, final float pMaxStep) {
		return pValue + Math.max(-pMaxStep, Math.min(pMaxStep, pTarget - pValue));
	}
}

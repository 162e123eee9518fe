// Stand-in for AndEngine (not served here): keeps its children, position, size, z-index,
// rotation, scale, colour and alpha, and updates its children; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

public class Entity {

	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private float mX, mY, mWidth, mHeight, mRotation;
	private float mScale = 1, mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private int mZIndex;

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getScale() {
		return this.mScale;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	/** Whether the point lies within the entity's unrotated rectangle. */
	public boolean contains(final float pX, final float pY) {
		// Scale is ignored too, unlike AndEngine's shapes, which test their transformed rectangle.
		return pX >= this.mX && pX <= this.mX + this.mWidth && pY >= this.mY && pY <= this.mY + this.mHeight;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	/**
	 * A child that already has a parent is moved here silently, where AndEngine throws
	 * IllegalStateException.
	 */
	public void attachChild(final Entity pEntity) {
		pEntity.detachSelf();
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		if (this.mParent == null) {
			return false;
		}
		this.mParent.mChildren.remove(this);
		this.mParent = null;
		return true;
	}

	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Only the children are updated, while AndEngine's entity also runs its registered modifiers
	 * and update handlers.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final Entity child : this.mChildren.toArray(new Entity[0])) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}

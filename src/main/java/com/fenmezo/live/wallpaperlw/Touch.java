/*
 * Abstract particle system for touch effects. It places the system at 0,0 and requires subclasses
 * to accept touches either as a raw MotionEvent or as plain coordinates.
 */
package com.fenmezo.live.wallpaperlw;

import android.view.MotionEvent;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Touch extends BatchedSpriteParticleSystem {
	
	public Touch(IParticleEmitter particleEmitter, float rateMin, float rateMax, int maxParticles, ITextureRegion pTextureRegion, VertexBufferObjectManager pParticleSpriteGroupVertexBufferObjectManager) {
		super(0,0,particleEmitter, rateMin, rateMax, maxParticles, pTextureRegion, pParticleSpriteGroupVertexBufferObjectManager);
	}
	
	public abstract void touch(MotionEvent pMotionEvent);

	public abstract void touch(float pX, float pY);
}

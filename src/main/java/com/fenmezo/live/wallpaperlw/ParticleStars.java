/*
 * Twinkling star field that fills the whole given rectangle. Stars spawn anywhere inside it at a
 * steady rate, live for 30 to 300 seconds and rotate slowly. On every update each star picks an
 * alpha of 0.8 or 1 at random, so the field flickers. A single Random is created lazily and shared
 * by all instances through getRandomBoolean.
 */
package com.fenmezo.live.wallpaperlw;

import java.util.Random;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleStars extends BatchedSpriteParticleSystem {

	// ===========================================================
	// Constants
	// ===========================================================

	static final int COUNT_MAX = 100;

	static final float RATE_MIN = 100.0f;
	static final float RATE_MAX = 100.0f;

	// ===========================================================
	// Fields
	// ===========================================================

	public static Random rand = null;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ParticleStars(final float pX, final float pY, final float width, final float height,final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, int mul) {
		// The emitter is centred on the rectangle, so it covers 0..width by 0..height. The rate is
		// held at 80*mul per second with at most 240 live stars, so with mul 1 the cap is reached
		// after about 3 seconds; after that, new stars appear only as old ones expire.
		super(0,0,new RectangleParticleEmitter(width/2.0f, height/2.0f, width, height), mul*80.0f, mul*80.0f, 240, pTextureRegion, pVertexBufferObjectManager);

		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(30f, 300f));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.2f, 1f));
		// Over 300 seconds a star turns through 7200 degrees, which is about 24 degrees per
		// second.
		this.addParticleModifier(new RotationParticleModifier<UncoloredSprite>(0f, 300f, 0f, 7200f));
		this.addParticleModifier(new IParticleModifier() {

			@Override
			public void onInitializeParticle(Particle particle) {}

			@Override
			public void onUpdateParticle(Particle pParticle) {
				UncoloredSprite sprite = (UncoloredSprite)pParticle.getEntity();
				if(ParticleStars.getRandomBoolean())
					sprite.setAlpha(0.8f);
				else
					sprite.setAlpha(1.0f);
			}
		});
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public static boolean getRandomBoolean()
	{
		if(ParticleStars.rand == null)
			ParticleStars.rand = new Random();
		return ParticleStars.rand.nextBoolean();
	}

}

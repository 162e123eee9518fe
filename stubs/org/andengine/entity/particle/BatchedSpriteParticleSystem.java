// Stand-in for AndEngine (not served here): spawns particles at a rate between its two rates a
// second, never more than its maximum alive, each at a point of its emitter, then runs its
// initializers in the order added; at each update every live particle moves, its modifiers run,
// and the expired ones go. The live ones are mParticles[0 .. mParticlesAlive - 1].
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {

	protected final Particle<UncoloredSprite>[] mParticles;
	protected int mParticlesAlive;

	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final ArrayList<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private final float[] mSpawnPoint = new float[2];
	private float mParticlesDueToSpawn;

	public BatchedSpriteParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(0, 0, pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum, pTextureRegion, pVertexBufferObjectManager);
	}

	@SuppressWarnings("unchecked")
	public BatchedSpriteParticleSystem(final float pX, final float pY, final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticles = new Particle[pParticlesMaximum];
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public int getParticlesAlive() {
		return this.mParticlesAlive;
	}

	public Particle<UncoloredSprite> getParticle(final int pIndex) {
		return this.mParticles[pIndex];
	}

	public void addParticleInitializer(final IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<UncoloredSprite> pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Downwards, so that the last live particle, moved into an expired one's place, is already updated.
		for (int i = this.mParticlesAlive - 1; i >= 0; i--) {
			final Particle<UncoloredSprite> particle = this.mParticles[i];
			particle.onUpdate(pSecondsElapsed);
			for (final IParticleModifier<UncoloredSprite> particleModifier : this.mParticleModifiers) {
				particleModifier.onUpdateParticle(particle);
			}
			// Here an expired particle is dropped and its slot set to null, and each spawn builds
			// a new Particle and sprite. AndEngine instead swaps the expired particle past the
			// live ones and reuses it at the next spawn.
			if (particle.isExpired()) {
				this.mParticlesAlive--;
				this.mParticles[i] = this.mParticles[this.mParticlesAlive];
				this.mParticles[this.mParticlesAlive] = null;
			}
		}

		final float rate = this.mRateMinimum + (float) Math.random() * (this.mRateMaximum - this.mRateMinimum);
		this.mParticlesDueToSpawn += rate * pSecondsElapsed;
		final int due = (int) this.mParticlesDueToSpawn;
		this.mParticlesDueToSpawn -= due;
		for (int i = Math.min(due, this.mParticles.length - this.mParticlesAlive); i > 0; i--) {
			this.spawnParticle();
		}
	}

	private void spawnParticle() {
		this.mParticleEmitter.getPositionOffset(this.mSpawnPoint);
		final Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(new UncoloredSprite(this.mSpawnPoint[0], this.mSpawnPoint[1], this.mTextureRegion, this.mVertexBufferObjectManager));
		for (final IParticleInitializer<UncoloredSprite> particleInitializer : this.mParticleInitializers) {
			particleInitializer.onInitializeParticle(particle);
		}
		for (final IParticleModifier<UncoloredSprite> particleModifier : this.mParticleModifiers) {
			particleModifier.onInitializeParticle(particle);
		}
		this.mParticles[this.mParticlesAlive++] = particle;
	}
}

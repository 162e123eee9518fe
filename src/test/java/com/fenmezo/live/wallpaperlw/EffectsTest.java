/*
 * Drives TouchFlow and ParticlePetals directly on a bare Scene, with no engine and no camera. Each
 * test attaches an effect, calls touch, advances the scene with update, and then checks the
 * particles' position, velocity, alpha and blend function. particleRegion loads gfx/particle.png
 * into a 32 x 32 atlas, and both effects use that region. The scene is a field, so JUnit's new
 * test instance per test gives each test an empty scene.
 */
package com.fenmezo.live.wallpaperlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The effects that a caller adds to a scene, touches and lets the engine update. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

	private final Scene scene = new Scene();

	private static ITextureRegion particleRegion() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(null, 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, RuntimeEnvironment.getApplication(), "particle.png", 0, 0);
	}

	private void update(float seconds) {
		// Steps of a fixed 0.1 s until the float sum reaches seconds. Float rounding can make the
		// step count differ by one from seconds / 0.1, so the position checks below carry wide
		// tolerances.
		for (float t = 0; t < seconds; t += 0.1f) {
			scene.onUpdate(0.1f);
		}
	}

	@Test
	public void touchFlowTrailsTheFingerThenParksAndFades() throws InterruptedException {
		TouchFlow flow = new TouchFlow(particleRegion(), new VertexBufferObjectManager());
		scene.attachChild(flow);
		flow.touch(100, 300);
		flow.touch(120, 280);
		update(0.5f);
		// Two touches and 0.5 s of updates are expected to leave more than 20 particles alive.
		assertTrue(flow.getParticlesAlive() > 20);
		for (int i = 0; i < flow.getParticlesAlive(); i++) {
			Particle<UncoloredSprite> particle = flow.getParticle(i);
			// The finger moved from 100,300 to 120,280, which is +20 in x and -20 in y. Every
			// particle is expected to fly that way: right and up.
			assertTrue(particle.getPhysicsHandler().getVelocityX() > 0 && particle.getPhysicsHandler().getVelocityY() < 0);
			assertEquals(120, particle.getEntity().getX(), 30);
			assertEquals(280, particle.getEntity().getY(), 30);
			assertEquals(GLES20.GL_SRC_ALPHA, particle.getEntity().getBlendFunctionSource());
		}

		// Real time passes here, which onUpdate alone never advances. The expectations after it
		// need both this wall-clock gap and the 4 s of scene time.
		Thread.sleep(600);
		update(4f);
		int faded = 0;
		for (int i = 0; i < flow.getParticlesAlive(); i++) {
			Particle<UncoloredSprite> particle = flow.getParticle(i);
			// Particles younger than 1 s were emitted after the finger stopped. They are expected
			// well above the screen, at y -200 give or take 80.
			if (particle.getLifeTime() < 1) {
				assertEquals(-200, particle.getEntity().getY(), 80);
			} else if (particle.getLifeTime() > 3.7f) {
				assertTrue(particle.getEntity().getAlpha() < 1);
				faded++;
			}
		}
		assertTrue(faded > 0);
	}

	@Test
	public void petalsScatterAwayFromATouchAndSlowBackToTheirFall() {
		// Lets the petals fall for 3 s first, so that particles exist when the touch comes.
		ParticlePetals petals = new ParticlePetals(480, 800, 480, 100, particleRegion(), new VertexBufferObjectManager(), 2);
		scene.attachChild(petals);
		update(3f);
		float touchX = 240;
		float touchY = -20;
		petals.touch(touchX, touchY);

		assertTrue(petals.getParticlesAlive() > 10);
		for (int i = 0; i < petals.getParticlesAlive(); i++) {
			Particle<UncoloredSprite> petal = petals.getParticle(i);
			Entity sprite = petal.getEntity();
			// Each petal is expected to be pushed away from the touch at 3 on each axis. For
			// example, a petal at x 300 gives signum(300 - 240) * 3 = 3. A petal below the touch,
			// with y greater than -20, gets +3 in y.
			assertEquals(Math.signum(sprite.getX() - touchX) * 3, petal.scater_speed_x, 0);
			assertEquals(Math.signum(sprite.getY() - touchY) * 3, petal.scater_speed_y, 0);
		}

		// After 8 more seconds, both scatter speeds are expected to have eased back to exactly 0.
		update(8f);
		for (int i = 0; i < petals.getParticlesAlive(); i++) {
			assertEquals(0, petals.getParticle(i).scater_speed_x, 0);
			assertEquals(0, petals.getParticle(i).scater_speed_y, 0);
		}
	}
}

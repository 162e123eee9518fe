/*
 * Runs LiveWallpaperService through WallpaperHost, which plays the picker, on Robolectric's main
 * looper, where the stub Engine ticks every 33 ms. Settings are written to the file the settings
 * screen uses, either before the host exists or while it runs. store then ticks 100 ms so a
 * running wallpaper can react. The tests check the scene's children in order, the HUD's settings
 * icon, the camera centre after swipes, and how each setting change reloads a texture or replaces
 * an effect with a new one.
 */
package com.fenmezo.live.wallpaperlw;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallpaper as the picker runs it; Robolectric's screen is 320 x 470. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	/** Stores a setting as the settings screen does, then lets the engine tick once it is running. */
	private static void store(String key, String value) {
		// commit is synchronous, so the value is in the file before the tick lets the service read
		// it.
		WallpaperHost.settings().edit().putString(key, value).commit();
		WallpaperHost.tick(100);
	}

	private static void store(String key, boolean value) {
		WallpaperHost.settings().edit().putBoolean(key, value).commit();
		WallpaperHost.tick(100);
	}

	private static String image(ITextureRegion region) {
		// A region is expected to come from exactly one asset; its path is what the tests compare.
		assertEquals(1, region.getTexture().getTextureAtlasSources().size());
		return region.getTexture().getTextureAtlasSources().get(0);
	}

	private static Scene scene(WallpaperHost host) {
		return host.service.getEngine().getScene();
	}

	@Test
	public void startsWithTheSceneOfTheChosenSettings() {
		// Stored before the host exists, so the wallpaper starts with these values. forePref "5"
		// is expected to give allah-wallpaper-6.jpg; the background test below pairs "7" with
		// -8.jpg.
		store("forePref", "5");
		store("touchPref", "1");
		store("touchcolor", "3");
		store("leaftype", "2");
		WallpaperHost host = new WallpaperHost(320, 470);
		LiveWallpaperService service = host.service;
		WallpaperHost.tick(300);

		SmoothCamera camera = service.getEngine().getCamera();
		// The camera is as wide as the 320-wide surface.
		assertEquals(320, camera.getWidth(), 0);
		assertEquals("gfx/allah-wallpaper-6.jpg", image(service.spriteBkg_back.getTextureRegion()));
		assertEquals("gfx/particle1.png", image(service.regionTouchShine));
		assertEquals("gfx/penta_star.png", image(service.region_leaf));
		assertEquals("gfx/wiodget_icon_settings.png", image(service.sprite_sett.getTextureRegion()));

		Scene scene = scene(host);
		// The scene is expected in this order: background, touch effect, stars, and nothing else.
		assertEquals(asList(service.spriteBkg_back, service.touchEffect, service.particlestar),
				asList(scene.getChildByIndex(0), scene.getChildByIndex(1), scene.getChildByIndex(2)));
		assertEquals(3, scene.getChildCount());
		assertTrue(service.touchEffect instanceof TouchShine);
		assertTrue(service.particlestar.getParticlesAlive() > 0);
		// The settings icon is the HUD's first child.
		assertSame(service.sprite_sett, camera.getHUD().getChildByIndex(0));
		// The icon turns a degree a tick.
		assertTrue(service.sprite_sett.getRotation() > 0);
		// Colour 3 takes the green out of every touch particle.
		assertTrue(service.touchEffect.getParticlesAlive() > 0);
		for (int i = 0; i < service.touchEffect.getParticlesAlive(); i++) {
			// Colour 3 is expected to give every touch particle a green of 0.
			assertEquals(0, service.touchEffect.getParticle(i).getEntity().getGreen(), 0);
		}
	}

	@Test
	public void aTouchEmitsParticlesOfTheChosenColourAtItsPoint() {
		store("touchcolor", "1");
		WallpaperHost host = new WallpaperHost(320, 470);
		host.touch(MotionEvent.ACTION_DOWN, 100, 200);
		WallpaperHost.tick(300);

		Touch touch = host.service.touchEffect;
		int near = 0;
		for (int i = 0; i < touch.getParticlesAlive(); i++) {
			Entity particle = touch.getParticle(i).getEntity();
			// Colour 1 is expected to give every particle full red.
			assertEquals(1, particle.getRed(), 0);
			// Counts particles within 30 px of the touch on both axes.
			if (Math.abs(particle.getX() - 100) < 30 && Math.abs(particle.getY() - 200) < 30) {
				near++;
			}
		}
		assertTrue(near > 10);
	}

	@Test
	public void aSwipeShiftsTheCameraAQuarterScreenWithinTheBounds() {
		// A surface twice as wide as the screen, as launchers with pages give.
		WallpaperHost host = new WallpaperHost(640, 470);
		// The camera is 320 wide on a 640-wide surface. Each tick of 3000 ms lets the easing reach
		// its target.
		SmoothCamera camera = host.service.getEngine().getCamera();
		WallpaperHost.tick(3000);
		// The camera starts at the middle of the surface: 640 / 2 = 320.
		assertEquals(320, camera.getCenterX(), 0);

		host.touch(MotionEvent.ACTION_DOWN, 300, 200);
		// A 5 px move is too small to count as a swipe, so the centre stays at 320.
		host.touch(MotionEvent.ACTION_MOVE, 295, 200);
		WallpaperHost.tick(3000);
		assertEquals(320, camera.getCenterX(), 0);

		host.touch(MotionEvent.ACTION_MOVE, 200, 200);
		WallpaperHost.tick(3000);
		// Moving the finger 95 px left shifts the centre right by 160, from 320 to 480.
		assertEquals(480, camera.getCenterX(), 0);

		host.touch(MotionEvent.ACTION_MOVE, 100, 200);
		WallpaperHost.tick(3000);
		// A further left swipe would give 640. 480 is the highest centre that keeps the 320-wide
		// view inside 0..640, since 640 - 160 = 480.
		assertEquals(480, camera.getCenterX(), 0);

		host.touch(MotionEvent.ACTION_MOVE, 200, 200);
		WallpaperHost.tick(3000);
		// A swipe right brings the centre back by 160. The y centre stays at 470 / 2 = 235
		// throughout.
		assertEquals(320, camera.getCenterX(), 0);
		assertEquals(235, camera.getCenterY(), 0);
	}

	@Test
	public void aTapOnTheSettingsIconOpensTheSettingsInANewTask() {
		WallpaperHost host = new WallpaperHost(320, 470);
		Sprite icon = host.service.sprite_sett;
		// Taps 10 px inside the icon's top-left corner.
		host.touch(MotionEvent.ACTION_DOWN, icon.getX() + 10, icon.getY() + 10);

		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WallpaperPreference.class.getName(), intent.getComponent().getClassName());
		// The start comes from a service rather than an activity, so the intent is expected to
		// carry FLAG_ACTIVITY_NEW_TASK.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void aNewBackgroundOrTouchSettingReloadsOrRebuildsIt() {
		WallpaperHost host = new WallpaperHost(320, 470);
		LiveWallpaperService service = host.service;
		Sprite background = service.spriteBkg_back;

		store("forePref", "7");
		// The same background sprite is kept, with its texture reloaded: "7" is expected to give
		// -8.jpg.
		assertEquals("gfx/allah-wallpaper-8.jpg", image(background.getTextureRegion()));

		store("touchonoff", false);
		// Turning touches off is expected both to clear the field and to detach the effect from
		// the scene.
		assertNull(service.touchEffect);
		assertEquals(0, WallpaperHost.count(scene(host), Touch.class));

		store("touchonoff", true);
		Touch touch = service.touchEffect;
		assertEquals(1, WallpaperHost.count(scene(host), Touch.class));

		store("touchcolor", "3");
		// A new colour builds a new effect object rather than recolouring the old one.
		assertNotSame(touch, service.touchEffect);
		touch = service.touchEffect;
		// Assumes at least one particle is already alive at index 0.
		assertEquals(0, touch.getParticle(0).getEntity().getGreen(), 0);

		store("touchPref", "2");
		assertNotSame(touch, service.touchEffect);
		assertEquals("gfx/particle2.png", image(service.regionTouchShine));
		// After the rebuild, exactly one Touch remains, so the old one is expected to be detached.
		assertEquals(1, WallpaperHost.count(scene(host), Touch.class));
	}

	@Test
	public void aNewStarSettingRemovesOrRebuildsTheStars() {
		WallpaperHost host = new WallpaperHost(320, 470);
		LiveWallpaperService service = host.service;

		store("weedpref", false);
		assertNull(service.particlestar);
		assertEquals(0, WallpaperHost.count(scene(host), ParticleStars.class));

		store("weedpref", true);
		ParticleStars stars = service.particlestar;
		assertEquals(1, WallpaperHost.count(scene(host), ParticleStars.class));

		store("weedquantity", "3");
		// Changing the quantity replaces the stars with a new system.
		assertNotSame(stars, service.particlestar);
		stars = service.particlestar;

		store("leaftype", "4");
		assertNotSame(stars, service.particlestar);
		assertEquals("gfx/quad_star_soft.png", image(service.region_leaf));
		// Changing the type reloads the region, and exactly one star system remains.
		assertEquals(1, WallpaperHost.count(scene(host), ParticleStars.class));
	}

	@Test
	public void aNewSurfaceSizeRebuildsTheSceneOnce() {
		WallpaperHost host = new WallpaperHost(320, 470);
		// A second surface size triggers a rebuild; the checks below look for duplicates it could
		// leave.
		host.surface(640, 800);
		WallpaperHost.tick(3000);

		Scene scene = scene(host);
		Scene hud = host.service.getEngine().getCamera().getHUD();
		assertEquals(640, host.service.spriteBkg_back.getWidth(), 0);
		assertEquals(1, WallpaperHost.count(scene, Sprite.class));
		assertEquals(1, WallpaperHost.count(scene, Touch.class));
		assertEquals(1, WallpaperHost.count(scene, ParticleStars.class));
		assertEquals(1, hud.getChildCount());
		// One HUD child and one touch area: the icon is expected not to be registered twice.
		assertEquals(1, hud.getTouchAreas().size());
		assertEquals(320, host.service.getEngine().getCamera().getCenterX(), 0);
		// The centre is expected at the middle of the new 640 x 800 surface: 320, 400.
		assertEquals(400, host.service.getEngine().getCamera().getCenterY(), 0);

		store("weedpref", false);
		// Uses the scene captured after the rebuild. Later setting changes are expected to act on
		// that live scene.
		assertEquals(0, WallpaperHost.count(scene, ParticleStars.class));
	}

	@Test
	public void starsTwinkle() {
		WallpaperHost host = new WallpaperHost(320, 470);
		WallpaperHost.tick(500);

		ParticleStars stars = host.service.particlestar;
		Set<Float> alphas = new HashSet<>();
		for (int i = 0; i < stars.getParticlesAlive(); i++) {
			alphas.add(stars.getParticle(i).getEntity().getAlpha());
		}
		// After 0.5 s, the stars' alphas are expected to take only the two values 0.8 and 1.0.
		assertEquals(new HashSet<>(asList(0.8f, 1.0f)), alphas);
	}
}

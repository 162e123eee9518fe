/*
 * Prints a walk-through of the app without asserting anything. It builds Launcher_act from a
 * launcher intent and lists each child of its content view, buttons with their text. It then
 * starts the wallpaper through WallpaperHost on a 320 x 470 surface and prints the scene after 1
 * s, and again 0.5 s after a touch at 200,300. print lists each scene child with its z-index. For
 * particle systems it adds the live count, plus how many particles lie within 50 px of the touch
 * point.
 */
package com.fenmezo.live.wallpaperlw;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the launcher opens the front screen, the wallpaper picker binds the
 * wallpaper and shows it, a finger touches it, and each prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Launcher_act front = Robolectric.buildActivity(Launcher_act.class, launch).setup().get();
		System.out.println("Front screen \"" + front.getTitle() + "\":");
		ViewGroup content = (ViewGroup) front.findViewById(R.id.NativeadView).getParent();
		for (int i = 0; i < content.getChildCount(); i++) {
			View view = content.getChildAt(i);
			// Button is a TextView, so each button's label is printed too.
			System.out.println("  " + view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		}

		WallpaperHost host = new WallpaperHost(320, 470);
		WallpaperHost.tick(1000);
		System.out.println("Wallpaper on a 320 x 470 surface, shown for 1 s:");
		// -1,-1 means no touch; the touchX < 0 check then leaves out the "at the touch" count.
		print(host, -1, -1);
		host.touch(MotionEvent.ACTION_DOWN, 200, 300);
		WallpaperHost.tick(500);
		System.out.println("Wallpaper, 0.5 s after a touch at 200,300:");
		print(host, 200, 300);
	}

	private static void print(WallpaperHost host, float touchX, float touchY) {
		Scene scene = host.service.getEngine().getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity entity = scene.getChildByIndex(i);
			String line = "  " + entity.getClass().getSimpleName() + ", z-index " + entity.getZIndex();
			if (entity instanceof BatchedSpriteParticleSystem) {
				BatchedSpriteParticleSystem particles = (BatchedSpriteParticleSystem) entity;
				int near = 0;
				for (int p = 0; p < particles.getParticlesAlive(); p++) {
					Entity particle = particles.getParticle(p).getEntity();
					// Straight-line distance from the touch, counted when under 50 px.
					near += Math.hypot(particle.getX() - touchX, particle.getY() - touchY) < 50 ? 1 : 0;
				}
				line += ", " + particles.getParticlesAlive() + " particles" + (touchX < 0 ? "" : " (" + near + " at the touch)");
			}
			System.out.println(line);
		}
		System.out.println("  HUD: " + host.service.getEngine().getCamera().getHUD().getChildCount() + " settings icon, turned "
				+ host.service.sprite_sett.getRotation() + " degrees");
	}
}

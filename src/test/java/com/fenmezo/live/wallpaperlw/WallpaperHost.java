package com.fenmezo.live.wallpaperlw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the wallpaper picker's part, for the tests and the start: binds LiveWallpaperService,
 * creates its wallpaper engine, gives it a surface, makes it visible and passes it touches.
 */
class WallpaperHost {

	final LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
	/**
	 * onCreateEngine is the call the picker makes to get the engine it drives.
	 */
	final WallpaperService.Engine engine = service.onCreateEngine();

	WallpaperHost(int width, int height) {
		// The picker's order is followed: create, then size the surface, then show.
		engine.onCreate(engine.getSurfaceHolder());
		surface(width, height);
		engine.onVisibilityChanged(true);
	}

	void surface(int width, int height) {
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, width, height);
	}

	void touch(int action, float x, float y) {
		// The down time, event time and meta state are all 0. The event is recycled right after,
		// so the engine must not keep it.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		engine.onTouchEvent(event);
		event.recycle();
	}

	/** Lets the main looper, and so the engine's ticks, run for this long. */
	static void tick(long millis) {
		// This moves the paused looper's clock forward, so the stub engine's 33 ms ticks run: 100
		// ms gives three.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The file that the settings screen writes and the service reads. */
	static SharedPreferences settings() {
		// This name must match WallpaperPreference.SHARED_PREFS_NAME, or the tests and the screen
		// use different files.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.fenmezo.live.wallpaper", Context.MODE_PRIVATE);
	}

	/**
	 * Only direct children are counted.
	 */
	static int count(Entity parent, Class<?> type) {
		int n = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (type.isInstance(parent.getChildByIndex(i))) {
				n++;
			}
		}
		return n;
	}
}

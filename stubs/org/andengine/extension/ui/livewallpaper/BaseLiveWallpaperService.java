// Stand-in for AndEngine's live-wallpaper extension (not served here): a WallpaperService whose
// wallpaper engine builds the game engine and its scene when created, lets it tick while visible,
// and hands it surface changes and touches. No renderer and no GL.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {

	protected org.andengine.engine.Engine mEngine;

	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new BaseWallpaperEngine();
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	/** Hands the touch to the touch areas of the camera's HUD, then of the scene, that hold its point. */
	public void _onTouch(final MotionEvent pMotionEvent) {
		final SmoothCamera camera = this.mEngine.getCamera();
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked());
		if (!onAreasTouched(camera.getHUD(), touchEvent, pMotionEvent.getX(), pMotionEvent.getY())) {
			// Only the camera's offset is added. AndEngine also scales surface coordinates to the
			// camera's size before testing the scene's areas.
			onAreasTouched(this.mEngine.getScene(), touchEvent, pMotionEvent.getX() + camera.getXMin(), pMotionEvent.getY() + camera.getYMin());
		}
	}

	private static boolean onAreasTouched(final Scene pScene, final TouchEvent pTouchEvent, final float pX, final float pY) {
		if (pScene != null) {
			for (final Sprite touchArea : new ArrayList<Sprite>(pScene.getTouchAreas())) {
				if (touchArea.contains(pX, pY) && touchArea.onAreaTouched(pTouchEvent, pX - touchArea.getX(), pY - touchArea.getY())) {
					return true;
				}
			}
		}
		return false;
	}

	protected class BaseWallpaperEngine extends WallpaperService.Engine {

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			this.setTouchEventsEnabled(true);
			final BaseLiveWallpaperService service = BaseLiveWallpaperService.this;
			service.mEngine = new org.andengine.engine.Engine(service.onCreateEngineOptions());
			// AndEngine starts each of these steps only when the step before calls its callback.
			// Here all three run in a row whatever the callbacks do, and only onCreateScene's
			// callback has any effect.
			try {
				service.onCreateResources(() -> { });
				service.onCreateScene(service.mEngine::setScene);
				service.onPopulateScene(service.mEngine.getScene(), () -> { });
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			if (BaseLiveWallpaperService.this.mEngine.getScene() != null) {
				BaseLiveWallpaperService.this.onSurfaceChanged(new GLState(), pWidth, pHeight);
			}
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (pVisible) {
				BaseLiveWallpaperService.this.mEngine.start();
			} else {
				BaseLiveWallpaperService.this.mEngine.stop();
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			BaseLiveWallpaperService.this._onTouch(pMotionEvent);
		}

		@Override
		public void onDestroy() {
			BaseLiveWallpaperService.this.mEngine.stop();
			super.onDestroy();
		}
	}
}

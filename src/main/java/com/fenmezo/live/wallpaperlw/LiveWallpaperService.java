/*
 * Runs an AndEngine live wallpaper that draws one full-screen background image chosen by
 * preference, with an optional touch effect, an optional star particle field and a rotating
 * settings icon on the HUD. Resources are built in the engine's order: engine options size the
 * camera from the display, onCreateResources reads the preferences and loads the texture atlases,
 * and onCreateScene registers an update handler and builds the entities into the scene. Horizontal
 * drags pan a SmoothCamera in quarter-screen steps. Preference changes arrive through the
 * SharedPreferences listener: textures for the background and stars are reloaded at once, while
 * the touch and star entities are rebuilt later on the engine's update pass through the
 * m_pref_touch and m_pref_stars flags.
 */
package com.fenmezo.live.wallpaperlw;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Used only as the 480:720 (2:3) ratio for RatioResolutionPolicy; the camera itself is sized
	 * from the real screen in pixels.
	 */
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 720;
	/**
	 * Moves toward each setCenter target at up to 70 units per second on each axis, so pans glide
	 * instead of jumping; setCenterDirect is the jump.
	 */
	private SmoothCamera mCamera;
	private Scene mScene;
	/**
	 * Static, so this value is shared by every instance of the service, like touchOnOff and
	 * m_pref_stars below.
	 */
	public static boolean starsOnOff = true;
	ITextureRegion regionTree, regionWater, regionMoon, regionSunRay,
			regionBkg_back, regionStar,regionfire;
	Sprite spriteBkg_back, spriteSky, spriteMoon;
	Touch touchEffect;
	ParticleStars particlestar;
	/**
	 * Raised when the star field must be rebuilt on the next engine update; cleared by the update
	 * handler once it has rebuilt.
	 */
	public static boolean m_pref_stars = false;
	public static boolean touchOnOff = true;
	private BitmapTextureAtlas atlas_bkg, atlas10, atlas6, atlas7, atlas11,atlas2;
	private BitmapTextureAtlas atlas15, atlas16, atlas17, atlas14;
	private BitmapTextureAtlas atlas_touch;

	private BitmapTextureAtlas atlas_leaf;
	ITextureRegion region_leaf;
	int screenWidth, screenHeight;

	public final String SHARED_PREFS_NAME = "com.fenmezo.live.wallpaper";
	HUD mhud = new HUD();
	/**
	 * Last pointer position seen on ACTION_DOWN or ACTION_MOVE; each move measures its horizontal
	 * drag from here.
	 */
	float mTouchX = 0;
	float mTouchY = 0;
	int i = 1;
	ITextureRegion regionTouchFlow, regionTouchShine;
	private BitmapTextureAtlas atlas_sett;
	ITextureRegion[] regionClouds = new ITextureRegion[3];
	Sprite sprite_sett;
	ITextureRegion region_sett;
	/**
	 * Held so onCreateResources can register this service as the listener on the same preferences
	 * instance it reads.
	 */
	private static SharedPreferences mPrefs = null;
	/**
	 * Preference values parsed from strings; the numeric ones pick an asset or a touch color
	 * index, and any value outside the listed cases falls to the last else branch where one is
	 * shown.
	 */
	int mback = 0, mfore = 0, mtouch = 0,stars_quantity=1, leaftype=0, touchcolor=0;
	/**
	 * Per-instance flag, raised when the touch effect must be rebuilt on the engine's update pass.
	 */
	boolean m_pref_touch = false, res = false;
	ITextureRegion regionSplash;

	public LiveWallpaperService() {
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Must run first: the camera below and later sprite sizes are taken from screenWidth and
		// screenHeight.
		getScreenWidthHeight();
		// Camera spans the full screen in pixels; the last three arguments are the max X and Y
		// velocities and the max zoom change rate.
		mCamera = new SmoothCamera(0, 0, screenWidth, screenHeight, 70, 70, 5);
		// Jumps straight to the screen centre, so the first frame starts unpanned instead of
		// gliding there.
		mCamera.setCenterDirect(screenWidth / 2, screenHeight / 2);
		mCamera.setResizeOnSurfaceSizeChanged(true);
		mCamera.setHUD(mhud);
		mhud.setPosition(0, 0);
		// Full-screen, portrait-fixed engine whose view is letterboxed to the 2:3 ratio of
		// CAMERA_WIDTH:CAMERA_HEIGHT.
		return new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback mOnCreateResourcesCallback)
			throws Exception {
		// Preferences are read here, before any atlas exists, because AtlasesLoad picks its assets
		// from these fields.
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// Each list preference is stored as a string and parsed; a non-numeric value throws
		// NumberFormatException and aborts resource creation.
		mback = Integer.parseInt(mPrefs
				.getString("backPref", "0"));
		mfore = Integer.parseInt(mPrefs
				.getString("forePref", "0"));
		mtouch = Integer.parseInt(mPrefs
				.getString("touchPref", "0"));
		touchcolor = Integer.parseInt(mPrefs
				.getString("touchcolor", "0"));
		leaftype = Integer.parseInt(mPrefs
				.getString("leaftype", "0"));
		touchOnOff = mPrefs.getBoolean("touchonoff", true);
		
		starsOnOff = mPrefs.getBoolean("weedpref", true);
		stars_quantity=Integer.parseInt(mPrefs.getString("weedquantity", "1"));
		
		// Every field was just read from these same preferences, so each comparison inside finds
		// no change and no texture or flag is touched; keeping this after the reads is what lets
		// it run before AtlasesLoad creates the atlases.
		onSharedPreferenceChanged(mPrefs, "");

		// Loads the textures; the callback below must follow, as the engine waits on it before
		// creating the scene.
		AtlasesLoad(false);
		mOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void _onTouch(MotionEvent mTouchEvent) {
		if (mTouchEvent != null) {
			// How far the camera has panned from the screen centre; adding it turns a screen x
			// into a scene x so the touch effect lands under the finger after a pan.
			float offsetX = mCamera.getCenterX() - screenWidth / 2;

			if (touchEffect != null) {
				touchEffect.touch(mTouchEvent.getX() + offsetX, mTouchEvent.getY());
			}

			// Only the starting point of a drag is recorded; the move branch below does the
			// panning.
			if (mTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
				mTouchX = mTouchEvent.getX();
				mTouchY = mTouchEvent.getY();
			}

			if (mTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {

				float mCurrentTouchX = mTouchEvent.getX();
				float mCurrentTouchY = mTouchEvent.getY();
				float mTransition;

				// Drag since the previous event, then the reference point moves on so the next
				// event measures only its own step.
				mTransition = mCurrentTouchX - mTouchX;
				mTouchX = mCurrentTouchX;
				mTouchY = mCurrentTouchY;

				// The drag is scaled to screen widths times 5; e.g. on a 1080 px screen a 54 px
				// drag to the left gives -54/1080*5 = -0.25, flipped to 0.25, and pans with left =
				// true.
				if (mTransition < 0) {
					mTransition = (mTransition / screenWidth) * 5;
					mTransition = -mTransition;

					smoothMoveSprites(true, mTransition);
				} else {
					mTransition = mTransition / screenWidth * 5;
					smoothMoveSprites(false, mTransition);
				}

			}

			// Every non-null event, any action, is passed on to the base service after this class
			// has handled it.
			super._onTouch(mTouchEvent);
		}
	}

	/**
	 * Pans the camera one quarter of the screen per qualifying move; power below 0.1 (a drag under
	 * screenWidth / 50 px, about 21.6 px on 1080) is ignored, so the step size never depends on
	 * drag speed beyond that threshold.
	 */
	void smoothMoveSprites(boolean left, float power) {
		// Do nothing if movement power is too little
		if (power < 0.1f)
			return;

		float x = mCamera.getCenterX();
		float y = mCamera.getCenterY();

		// Shift the camera to the right
		if (left) {
			// A leftward drag moves the camera right, so the scene follows the finger; e.g. 1080 /
			// 4 = 270 px.
			x += screenWidth / 4;
		}

		// Shift the camera to the left
		else {
			x -= screenWidth / 4;
		}

		// setCenter on a SmoothCamera only sets a target the camera glides to; the bounds set in
		// LoadResources clamp where it can go.
		mCamera.setCenter(x, y);
	}

	/**
	 * Full display size in pixels, which later sizes the camera and the background sprite.
	 */
	void getScreenWidthHeight() {
		// Get width and height of the screen
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * With false, creates and loads the background, touch, settings-icon and star textures
	 * selected by mfore, mtouch and leaftype; with true, detaches sprites and unloads and clears
	 * each non-null atlas it lists, nulling it.
	 */
	void AtlasesLoad(boolean deAllocate) {
		// Asset names below are resolved relative to this path inside the app's assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Each release step is null-guarded, so the true branch can run when only some atlases or
		// sprites exist.
		if (deAllocate == true) {
			if (spriteBkg_back != null) {
				spriteBkg_back.detachSelf();
				spriteBkg_back = null;
			}
			if (spriteSky != null) {
				spriteSky.detachSelf();
				spriteSky = null;
			}
			if (spriteMoon != null) {
				spriteMoon.detachSelf();
				spriteMoon = null;
			}
			if (touchEffect != null) {
				touchEffect.detachSelf();
				touchEffect = null;
			}
			if (atlas_bkg != null) {
				atlas_bkg.unload();
				atlas_bkg.clearTextureAtlasSources();
				atlas_bkg = null;
			}
			if (atlas10 != null) {
				atlas10.unload();
				atlas10.clearTextureAtlasSources();
				atlas10 = null;
			}
			if (atlas6 != null) {
				atlas6.unload();
				atlas6.clearTextureAtlasSources();
				atlas6 = null;
			}
			if (atlas7 != null) {
				atlas7.unload();
				atlas7.clearTextureAtlasSources();
				atlas7 = null;
			}
			if (atlas11 != null) {
				atlas11.unload();
				atlas11.clearTextureAtlasSources();
				atlas11 = null;
			}
			if (atlas2 != null) {
				atlas2.unload();
				atlas2.clearTextureAtlasSources();
				atlas2 = null;
			}
			if (atlas_touch != null) {
				atlas_touch.unload();
				atlas_touch.clearTextureAtlasSources();
				atlas_touch = null;
			}
			if (atlas15 != null) {
				atlas15.unload();
				atlas15.clearTextureAtlasSources();
				atlas15 = null;
			}
			if (atlas16 != null) {
				atlas16.unload();
				atlas16.clearTextureAtlasSources();
				atlas16 = null;
			}
			if (atlas17 != null) {
				atlas17.unload();
				atlas17.clearTextureAtlasSources();
				atlas17 = null;
			}
			if (atlas14 != null) {
				atlas14.unload();
				atlas14.clearTextureAtlasSources();
				atlas14 = null;
			}
		} else {
			// A 540x900 atlas holds the single background image at 0,0, so the chosen image must
			// fit within that size.
			atlas_bkg = new BitmapTextureAtlas(this.getTextureManager(), 540, 900,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			// mfore 0 to 10 pick images 1 to 11; any other value, e.g. 11 or -1, picks the
			// twelfth.
			if(mfore==0)
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_bkg, this, "allah-wallpaper-1.jpg", 0,
							0);
			else if(mfore==1)
		regionBkg_back = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_bkg, this, "allah-wallpaper-2.jpg", 0,
							0);
			else if(mfore==2)
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_bkg, this, "allah-wallpaper-3.jpg", 0,
							0);
			
			else if(mfore==3)
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_bkg, this, "allah-wallpaper-4.jpg", 0,
							0);
			else if(mfore==4)
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_bkg, this, "allah-wallpaper-5.jpg", 0,
							0);
			else if(mfore==5)
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_bkg, this, "allah-wallpaper-6.jpg", 0,
							0);
			else if(mfore==6)
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_bkg, this, "allah-wallpaper-7.jpg", 0,
							0);
			
			else if(mfore==7)
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_bkg, this, "allah-wallpaper-8.jpg", 0,
							0);
			
			else if(mfore==8)
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_bkg, this, "allah-wallpaper-9.jpg", 0,
							0);
			else if(mfore==9)
		regionBkg_back = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_bkg, this, "allah-wallpaper-10.jpg", 0,
							0);
			else if(mfore==10)
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_bkg, this, "allah-wallpaper-11.jpg", 0,
							0);
			else
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_bkg, this, "allah-wallpaper-12.jpg", 0,
								0);
			
			// Loading sends the atlas to the GPU; the region created above is usable by sprites
			// only after this.
			atlas_bkg.load();

			// 32x32 atlas for the touch particle; mtouch 0 and 1 pick the first two images and any
			// other value the third.
			atlas_touch = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			if (mtouch == 0)
				regionTouchShine = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_touch, this, "particle.png", 0, 0);
			else if (mtouch == 1)
				regionTouchShine = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_touch, this, "particle1.png", 0, 0);
			else
				regionTouchShine = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_touch, this, "particle2.png", 0, 0);
			atlas_touch.load();
			// 64x64 atlas for the settings icon shown on the HUD.
			atlas_sett = new BitmapTextureAtlas(this.getTextureManager(), 64,
					64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			region_sett = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlas_sett, this,
							"wiodget_icon_settings.png", 0, 0);
			atlas_sett.load();
			// 50x50 atlas for the star particle; leaftype 0 to 3 pick the first four images and
			// any other value the fifth.
			atlas_leaf = new BitmapTextureAtlas(this.getTextureManager(), 50,
					50, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			if (leaftype == 0)
				region_leaf = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_leaf, this, "octa_star.png", 0,
								0);
			else if (leaftype == 1)
				region_leaf = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_leaf, this,
								"penta_star_soft.png", 0, 0);
			else if (leaftype == 2)
				region_leaf = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_leaf, this, "penta_star.png", 0,
								0);
			else if (leaftype == 3)
				region_leaf = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_leaf, this, "quad_star.png", 0,
								0);
			else
				region_leaf = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_leaf, this,
								"quad_star_soft.png", 0, 0);
			atlas_leaf.load();

		}
	}

	/**
	 * With true, the sprites, the touch effect, the star field and the settings icon are detached
	 * and nulled; textures stay loaded so the false branch can rebuild them at a new size.
	 */
	void LoadResources(boolean deAllocate) {

		// The true branch also unregisters the settings icon from the HUD's touch areas, so a
		// removed icon stops receiving touches.
		if (deAllocate == true) {
			if (spriteBkg_back != null) {
				spriteBkg_back.detachSelf();
				spriteBkg_back = null;
			}
			if (spriteSky != null) {
				spriteSky.detachSelf();
				spriteSky = null;
			}
			if (spriteMoon != null) {
				spriteMoon.detachSelf();
				spriteMoon = null;
			}
			if (touchEffect != null) {
				touchEffect.detachSelf();
				touchEffect = null;
			}
			if (particlestar != null) {
				particlestar.detachSelf();
				particlestar = null;
			}
			if (sprite_sett != null) {
				mhud.unregisterTouchArea(sprite_sett);
				sprite_sett.detachSelf();
				sprite_sett = null;
			}

		} else {
			// Background stretches to exactly the screen size whatever the image's own size.
			spriteBkg_back = new Sprite(0, 0, screenWidth, screenHeight,
					regionBkg_back, getVertexBufferObjectManager());

			// Z-index values in this class: 50 for the background, 55 for the touch effect, 70 for
			// the stars.
			spriteBkg_back.setZIndex(50);

			// Bounds span x from 0 to the background's width and pin y at screenHeight / 2, so
			// pans are limited to the background horizontally and never move vertically.
			mCamera.setBoundsEnabled(true);
			mCamera.setBounds(0, screenHeight / 2, spriteBkg_back.getWidth(),
					screenHeight / 2);

			// Needs mScene already assigned; onCreateScene creates the scene before calling this.
			mScene.attachChild(spriteBkg_back);

			// TOUCHEFFECT
			if (touchOnOff)
				if (touchcolor == 0) {
					// Built only when touchOnOff holds; touchcolor 0 to 6 pass through as the
					// color index and any other value passes 7.
					touchEffect = new TouchShine(screenWidth, regionTouchShine,
							getVertexBufferObjectManager(), 0);
					touchEffect.setZIndex(55);
					mScene.attachChild(touchEffect);
				} else if (touchcolor == 1) {
					touchEffect = new TouchShine(screenWidth, regionTouchShine,
							getVertexBufferObjectManager(), 1);
					touchEffect.setZIndex(55);
					mScene.attachChild(touchEffect);
				} else if (touchcolor == 2) {
					touchEffect = new TouchShine(screenWidth, regionTouchShine,
							getVertexBufferObjectManager(), 2);
					touchEffect.setZIndex(55);
					mScene.attachChild(touchEffect);
				} else if (touchcolor == 3) {
					touchEffect = new TouchShine(screenWidth, regionTouchShine,
							getVertexBufferObjectManager(), 3);
					touchEffect.setZIndex(55);
					mScene.attachChild(touchEffect);
				} else if (touchcolor == 4) {
					touchEffect = new TouchShine(screenWidth, regionTouchShine,
							getVertexBufferObjectManager(), 4);
					touchEffect.setZIndex(55);
					mScene.attachChild(touchEffect);
				} else if (touchcolor == 5) {
					touchEffect = new TouchShine(screenWidth, regionTouchShine,
							getVertexBufferObjectManager(), 5);
					touchEffect.setZIndex(55);
					mScene.attachChild(touchEffect);
				} else if (touchcolor == 6) {
					touchEffect = new TouchShine(screenWidth, regionTouchShine,
							getVertexBufferObjectManager(), 6);
					touchEffect.setZIndex(55);
					mScene.attachChild(touchEffect);
				} else {
					touchEffect = new TouchShine(screenWidth, regionTouchShine,
							getVertexBufferObjectManager(), 7);
					touchEffect.setZIndex(55);
					mScene.attachChild(touchEffect);
				}

			// Rotating settings icon on the HUD that opens the preferences
			sprite_sett = new Sprite(screenHeight / 80, screenHeight / 25,
					region_sett.getWidth(), region_sett.getHeight(),
					region_sett, getVertexBufferObjectManager()) {
				// Returns true for every action so the HUD consumes the touch; only ACTION_DOWN
				// opens the preferences screen.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.setClass(getApplicationContext(),
						WallpaperPreference.class);
						// NEW_TASK is needed because the activity is started from a service's
						// application context, not from an activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplicationContext().startActivity(intent);
					}
					return true;
				}

				// The rotation advances one degree per update call, so its speed follows the frame
				// rate; the modulo keeps it within 0 to 359.
				@Override
				protected void onManagedUpdate(final float pSecondsElapsed) {

					super.onManagedUpdate(pSecondsElapsed);
					this.setRotation((this.getRotation() + 1) % 360);

				}

			};

			// The icon lives on the HUD, not the scene, so camera pans do not move it.
			mhud.attachChild(sprite_sett);
			mhud.registerTouchArea(sprite_sett);
			// Sets the same HUD again on the camera after the icon is added.
			mCamera.setHUD(mhud);

			// The star field covers the background sprite's full size with stars_quantity passed
			// through.
			if (starsOnOff) {
				particlestar = new ParticleStars(0, 0,
						spriteBkg_back.getWidth(), spriteBkg_back.getHeight(),
						region_leaf, getVertexBufferObjectManager(),stars_quantity);
				particlestar.setZIndex(70);
				mScene.attachChild(particlestar);
			}
		}
	}

	/**
	 * The update handler is registered before the scene exists, and the flags it checks stay false
	 * until a preference really changes.
	 */
	@Override
	public void onCreateScene(
			IGameInterface.OnCreateSceneCallback mOnCreateSceneCallback)
			throws Exception {

		// The preference listener only raises the m_pref_touch and m_pref_stars flags; entities are
		// rebuilt here on the engine's update pass, and each flag is cleared once its rebuild has
		// run.
		this.mEngine.registerUpdateHandler(new FPSLogger() {

			// Overrides the FPSLogger update without calling super, so this body runs in place of
			// its frame logging.
			@Override
			public void onUpdate(final float pSecondsElapsed) {

				// The old touch effect is always removed first; when touchOnOff is false it stays
				// null and nothing is rebuilt.
				if (m_pref_touch) {
					if (touchEffect != null) {
						touchEffect.detachSelf();
						touchEffect = null;
					}

					if (touchOnOff) {
						// Clearing the old source lets the new particle image be placed at the
						// same 0,0 spot in the existing 32x32 atlas.
						if (atlas_touch != null) {
							atlas_touch.clearTextureAtlasSources();

						}
						// Same mapping as AtlasesLoad: mtouch 0 and 1 pick the first two
						// particles, anything else the third.
						if (mtouch == 0)
							regionTouchShine = BitmapTextureAtlasTextureRegionFactory
									.createFromAsset(atlas_touch,
											LiveWallpaperService.this,
											"particle.png", 0, 0);
						else if (mtouch == 1)
							regionTouchShine = BitmapTextureAtlasTextureRegionFactory
									.createFromAsset(atlas_touch,
											LiveWallpaperService.this,
											"particle1.png", 0, 0);
						else
							regionTouchShine = BitmapTextureAtlasTextureRegionFactory
									.createFromAsset(atlas_touch,
											LiveWallpaperService.this,
											"particle2.png", 0, 0);
						// Reload pushes the new image to the GPU before the effect below is built
						// from the region.
						atlas_touch.load();
						// TOUCHEFFECT
						if (touchcolor == 0) {
							touchEffect = new TouchShine(
									screenWidth,
									regionTouchShine,
									getVertexBufferObjectManager(), 0);
							touchEffect.setZIndex(55);
							mScene.attachChild(touchEffect);
						} else if (touchcolor == 1) {
							touchEffect = new TouchShine(
									screenWidth,
									regionTouchShine,
									getVertexBufferObjectManager(), 1);
							touchEffect.setZIndex(55);
							mScene.attachChild(touchEffect);
						} else if (touchcolor == 2) {
							touchEffect = new TouchShine(
									screenWidth,
									regionTouchShine,
									getVertexBufferObjectManager(), 2);
							touchEffect.setZIndex(55);
							mScene.attachChild(touchEffect);
						} else if (touchcolor == 3) {
							touchEffect = new TouchShine(
									screenWidth,
									regionTouchShine,
									getVertexBufferObjectManager(), 3);
							touchEffect.setZIndex(55);
							mScene.attachChild(touchEffect);
						} else if (touchcolor == 4) {
							touchEffect = new TouchShine(
									screenWidth,
									regionTouchShine,
									getVertexBufferObjectManager(), 4);
							touchEffect.setZIndex(55);
							mScene.attachChild(touchEffect);
						} else if (touchcolor == 5) {
							touchEffect = new TouchShine(
									screenWidth,
									regionTouchShine,
									getVertexBufferObjectManager(), 5);
							touchEffect.setZIndex(55);
							mScene.attachChild(touchEffect);
						} else if (touchcolor == 6) {
							touchEffect = new TouchShine(
									screenWidth,
									regionTouchShine,
									getVertexBufferObjectManager(), 6);
							touchEffect.setZIndex(55);
							mScene.attachChild(touchEffect);
						} else {
							touchEffect = new TouchShine(
									screenWidth,
									regionTouchShine,
									getVertexBufferObjectManager(), 7);
							touchEffect.setZIndex(55);
							mScene.attachChild(touchEffect);
						}
					}
					// Cleared only after the rebuild, so a change raised during this pass is
					// handled on a later one.
					m_pref_touch = false;
				}

				// Raised by a leaf type, on/off or quantity change in the listener.
				if (m_pref_stars) {

					if (particlestar != null) {
						particlestar.detachSelf();
						particlestar = null;
					}

					// If stars were just switched off, the detach above is the whole effect and
					// particlestar stays null.
					if (starsOnOff) {
						// Rebuilt at the background sprite's size with the current region_leaf and
						// stars_quantity.
						particlestar = new ParticleStars(0, 0,
								spriteBkg_back.getWidth(),
								spriteBkg_back.getHeight(), region_leaf,
								getVertexBufferObjectManager(), stars_quantity);
						particlestar.setZIndex(70);
						mScene.attachChild(particlestar);
					}

					// Cleared after the rebuild, as with m_pref_touch.
					m_pref_stars = false;
				}

			}

			// Nothing to reset; the handler keeps no state of its own.
			@Override
			public void reset() {

			}

		});

		// The scene must be assigned before LoadResources attaches sprites to it.
		this.mScene = new Scene();
		// Builds all entities from the textures loaded in onCreateResources.
		LoadResources(false);

		// Hands the built scene to the engine; onPopulateScene follows.
		mOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	/**
	 * Entities are rebuilt only when the size really changes, e.g. 1080x1920 to 1920x1080 on
	 * rotation; textures stay loaded either way.
	 */
	@Override
	public void onSurfaceChanged(GLState mGlState, int width, int height) {
		// Stores the new size before the rebuild, so sprites, camera bounds and icon position use
		// it.
		if (screenWidth != width || screenHeight != height) {
			screenWidth = width;
			screenHeight = height;
			// Teardown then rebuild, in this order, so the old sprites, touch effect, stars and
			// icon are detached before new ones are attached.
			LoadResources(true);

			LoadResources(false);
		}
		// The camera and its HUD are re-fitted to the surface on every call, size change or not.
		mCamera.setSurfaceSize(0, 0, width, height);
		// Recentering on a SmoothCamera glides back to the middle rather than jumping.
		mCamera.setCenter(screenWidth / 2, screenHeight / 2);
		mhud.setPosition(0, 0);

		// Base handling runs last, after the camera and entities match the new size.
		super.onSurfaceChanged(mGlState, width, height);
	}

	/**
	 * The scene is already filled in onCreateScene, so this only signals completion.
	 */
	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback mOnPopulateSceneCallback)
			throws Exception {

		mOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Runs on the preference thread, not the engine thread; background and leaf textures are
	 * reloaded directly, while touch and star entities are only flagged for the update handler.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// All preferences are re-read whichever key changed
		int newFore = Integer.parseInt(sharedPreferences.getString(
				"forePref", "0"));
		// A non-numeric stored string throws NumberFormatException here, as in onCreateResources.
		int newTouchColor = Integer.parseInt(sharedPreferences.getString(
				"touchcolor", "0"));
		int newTouch = Integer.parseInt(sharedPreferences.getString(
				"touchPref", "0"));
		// Defaults match onCreateResources, so a missing key compares as unchanged.
		boolean newStarsOnOff = sharedPreferences.getBoolean("weedpref", true);
		boolean newTouchOnOff = sharedPreferences.getBoolean("touchonoff", true);
		int newQuantity = Integer.parseInt(sharedPreferences.getString(
				"weedquantity", "1"));
		int newLeafType = Integer.parseInt(sharedPreferences.getString(
				"leaftype", "0"));

		// Each setting is compared with the current field, and only a differing value triggers
		// reloading or raises a flag.
		if (leaftype != newLeafType) {
			leaftype = newLeafType;
			// Clearing first lets the new star image take the same 0,0 spot in the existing 50x50
			// atlas.
			if (atlas_leaf != null)
				atlas_leaf.clearTextureAtlasSources();
			if (leaftype == 0)
				region_leaf = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_leaf, this, "octa_star.png",
								0, 0);
			else if (leaftype == 1)
				region_leaf = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_leaf, this,
								"penta_star_soft.png", 0, 0);
			else if (leaftype == 2)
				region_leaf = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_leaf, this,
								"penta_star.png", 0, 0);
			else if (leaftype == 3)
				region_leaf = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_leaf, this, "quad_star.png",
								0, 0);
			else
				region_leaf = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_leaf, this, "quad_star_soft.png",
								0, 0);
			// The star texture is reloaded here, off the engine thread, before the star field is
			// flagged for rebuild.
			atlas_leaf.load();
			// Rebuilds the star field on the next update so it uses the new region_leaf.
			m_pref_stars = true;
		}

		// Switching touch on or off is applied by the update handler, which detaches the effect
		// and builds a new one only when on.
		if (touchOnOff != newTouchOnOff) {
			touchOnOff = newTouchOnOff;
			m_pref_touch = true;
		}

		// No flag is raised: the background atlas is reloaded in place with the new image at 0,0.
		if (mfore != newFore) {
			mfore = newFore;
			// mfore 0 to 10 map to images 1 to 11 and any other value to the twelfth, as in
			// AtlasesLoad.
			if(atlas_bkg!=null) atlas_bkg.clearTextureAtlasSources();
			if (mfore == 0)
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_bkg, this,
								"allah-wallpaper-1.jpg", 0, 0);
			else if (mfore == 1)
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_bkg, this,
								"allah-wallpaper-2.jpg", 0, 0);
			else if (mfore == 2)
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_bkg, this,
								"allah-wallpaper-3.jpg", 0, 0);
			else if (mfore == 3)
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_bkg, this,
								"allah-wallpaper-4.jpg", 0, 0);
			
			else if (mfore == 4)
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_bkg, this,
								"allah-wallpaper-5.jpg", 0, 0);
			else if (mfore == 5)
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_bkg, this,
								"allah-wallpaper-6.jpg", 0, 0);
			else if (mfore == 6)
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_bkg, this,
								"allah-wallpaper-7.jpg", 0, 0);
			else if (mfore == 7)
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_bkg, this,
								"allah-wallpaper-8.jpg", 0, 0);
			
			else if (mfore == 8)
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_bkg, this,
								"allah-wallpaper-9.jpg", 0, 0);
			else if (mfore == 9)
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_bkg, this,
								"allah-wallpaper-10.jpg", 0, 0);
			else if (mfore == 10)
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas_bkg, this,
								"allah-wallpaper-11.jpg", 0, 0);
				else
					regionBkg_back = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(atlas_bkg, this,
									"allah-wallpaper-12.jpg", 0, 0);
			// Sends the new background image to the GPU.
			atlas_bkg.load();

		}

		// A new particle image or touch color is applied by the update handler's touch rebuild.
		if (mtouch != newTouch) {
			mtouch = newTouch;
			m_pref_touch = true;
		}

		if (touchcolor != newTouchColor) {
			touchcolor = newTouchColor;
			m_pref_touch = true;
		}

		// Turning stars off or on, or changing their count, rebuilds the star field on the next
		// update pass.
		if (starsOnOff != newStarsOnOff) {
			starsOnOff = newStarsOnOff;
			m_pref_stars = true;
		}
		
		// stars_quantity is read only when the star field is built, so the flag is needed for a
		// new count to show.
		if (stars_quantity != newQuantity) {
			stars_quantity = newQuantity;
			m_pref_stars = true;
		}

	}

}

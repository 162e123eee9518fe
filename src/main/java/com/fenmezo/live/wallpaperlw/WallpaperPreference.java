package com.fenmezo.live.wallpaperlw;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen of the wallpaper, opened from the front screen, the wallpaper's settings icon and
 * the wallpaper picker; it stores the choices in the file that LiveWallpaperService reads.
 */
public class WallpaperPreference extends PreferenceActivity {

	public final String SHARED_PREFS_NAME = "com.fenmezo.live.wallpaper";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource so the preferences bind to this file,
		// whose name must match the one the service reads.
		getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.wallpaper_settings);
	}
}

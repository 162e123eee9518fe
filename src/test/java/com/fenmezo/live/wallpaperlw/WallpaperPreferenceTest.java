/*
 * Opens the settings screen, sets each list to its last entry and both checkboxes off, then reads
 * them back through WallpaperHost.settings. This shows the screen writes to the file the service
 * reads. The expected strings are the lists' last entry values, for example "11" for forePref.
 */
package com.fenmezo.live.wallpaperlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceTest {

	@Test
	@SuppressWarnings("deprecation")
	public void storesTheChoicesWhereTheWallpaperReadsThem() {
		// A PreferenceActivity writes a value as soon as it is set, so no save step is needed
		// before the reads.
		WallpaperPreference screen = Robolectric.buildActivity(WallpaperPreference.class).setup().get();
		String[] lists = {"forePref", "touchPref", "touchcolor", "leaftype", "weedquantity"};
		for (String key : lists) {
			ListPreference list = (ListPreference) screen.findPreference(key);
			CharSequence[] values = list.getEntryValues();
			// Picks the last entry value of each list; the assertions below pin what those values
			// are.
			list.setValue(values[values.length - 1].toString());
		}
		((CheckBoxPreference) screen.findPreference("touchonoff")).setChecked(false);
		((CheckBoxPreference) screen.findPreference("weedpref")).setChecked(false);

		assertEquals("11", WallpaperHost.settings().getString("forePref", null));
		assertEquals("2", WallpaperHost.settings().getString("touchPref", null));
		assertEquals("7", WallpaperHost.settings().getString("touchcolor", null));
		assertEquals("4", WallpaperHost.settings().getString("leaftype", null));
		assertEquals("3", WallpaperHost.settings().getString("weedquantity", null));
		// The default true in these reads makes the false come from the stored value.
		assertFalse(WallpaperHost.settings().getBoolean("touchonoff", true));
		assertFalse(WallpaperHost.settings().getBoolean("weedpref", true));
	}
}

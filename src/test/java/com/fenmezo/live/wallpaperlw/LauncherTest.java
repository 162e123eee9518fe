/*
 * Checks the front screen, Launcher_act, under Robolectric: its layout, the intent each button
 * starts, and the rate dialog shown on back. click finds a Button by its exact text among the
 * siblings of the ad slot, and returns the next intent that the shadow activity recorded, or null.
 * press clicks a dialog button and drains the main looper. checkActivities(true) makes starting an
 * intent that no installed activity handles throw, which the tests use for a device without the
 * store.
 */
package com.fenmezo.live.wallpaperlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * Built and set up once per test instance, so each test sees a fresh activity and fresh
	 * preferences state.
	 */
	private final Launcher_act activity = Robolectric.buildActivity(Launcher_act.class).setup().get();

	/** Clicks the front screen's button with this word and gives the intent that it started. */
	private Intent click(String word) {
		// The buttons are looked up as siblings of the ad slot, not by id.
		ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.NativeadView).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			View view = buttons.getChildAt(i);
			if (view instanceof Button && word.equals(((Button) view).getText().toString())) {
				view.performClick();
				// getNextStartedActivity also removes the intent it returns. It gives null when
				// the click started nothing, which the failed-start tests rely on.
				return shadowOf(activity).getNextStartedActivity();
			}
		}
		throw new AssertionError("no button " + word);
	}

	/** Presses a button of the dialog on screen; its listener runs on the main looper. */
	private void press(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		// The dialog's listener runs on the main looper, so it needs draining before its effects
		// can be checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithTheAdSlotAndFiveButtons() {
		ViewGroup content = (ViewGroup) activity.findViewById(R.id.NativeadView).getParent();
		assertTrue(activity.findViewById(R.id.NativeadView) instanceof NativeExpressAdView);
		// Six children: the ad slot and the five buttons.
		assertEquals(6, content.getChildCount());
	}

	@Test
	public void setWallpaperOpensThePickerOnThisService() {
		Intent intent = click("Set wallpaper");
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
		// The picker is pointed at this app's own LiveWallpaperService through the extra.
		assertEquals(new ComponentName(activity, LiveWallpaperService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void moreAppsSearchesTheStoreAndSwallowsAFailedStart() {
		Intent intent = click("More apps");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Sample+Studio", intent.getDataString());

		shadowOf(activity.getApplication()).checkActivities(true);
		// The click must neither throw nor record an intent. The activity catches the failed
		// start.
		assertNull(click("More apps"));
	}

	@Test
	public void shareOffersAChooserAroundAPlainTextSend() {
		Intent chooser = click("Share");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The share text goes in EXTRA_TEXT; only its opening words are pinned.
		assertEquals("Allah Live Wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Start you day"));
	}

	@Test
	public void settingsOpensTheSettingsScreen() {
		assertEquals(WallpaperPreference.class.getName(), click("Settings").getComponent().getClassName());
	}

	@Test
	public void rateOpensThisAppInTheStoreAndSwallowsAFailedStart() {
		assertEquals("market://details?id=com.fenmezo.live.wallpaperlw", click("Rate").getDataString());

		// With no store installed, starting the view intent throws.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertNull(click("Rate"));
	}

	@Test
	public void backShowsTheRateDialogUntilOk() {
		activity.onBackPressed();
		press(DialogInterface.BUTTON_POSITIVE);
		// OK stores rate = false in the activity's own preferences file.
		assertFalse(activity.getSharedPreferences(activity.SHARED_PREFS_NAME, 0).getBoolean("rate", true));
		assertEquals("market://details?id=com.fenmezo.live.wallpaperlw", shadowOf(activity).getNextStartedActivity().getDataString());
		// OK opens the store page but does not close the screen.
		assertFalse(activity.isFinishing());

		// With rate now false, back shows no dialog and the activity finishes.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void okWithNoStoreStoresTheRatingAndStaysOpen() {
		// With no store, OK still stores the choice and the screen stays open.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.onBackPressed();
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(activity.getSharedPreferences(activity.SHARED_PREFS_NAME, 0).getBoolean("rate", true));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void notNowStoresTheReminderTimeAndCloses() {
		long before = System.currentTimeMillis();
		activity.onBackPressed();
		press(DialogInterface.BUTTON_NEGATIVE);
		// Not now writes the time to the default preferences, a different file from
		// SHARED_PREFS_NAME. The rate flag therefore keeps its default true.
		long reminder = PreferenceManager.getDefaultSharedPreferences(activity).getLong("PREF_REMINDER_TIME", 0);
		// Brackets the stored time between the test's own clock readings taken before and after.
		assertTrue(reminder >= before && reminder <= System.currentTimeMillis());
		assertTrue(activity.getSharedPreferences(activity.SHARED_PREFS_NAME, 0).getBoolean("rate", true));
		assertTrue(activity.isFinishing());
	}
}

/*
 * Front screen of the live wallpaper. onCreate loads a native banner and an interstitial ad, and
 * the methods that take a View open the wallpaper preview, sharing, the store and settings. The
 * interstitial is shown only from setwallpaper, and only once it has loaded. Pressing Back shows a
 * rate prompt until the user accepts it; that choice is kept as "rate" in the SHARED_PREFS_NAME
 * file, while the reminder timestamp goes to the default preferences, which is a separate file.
 */
package com.fenmezo.live.wallpaperlw;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Calendar;

public class Launcher_act extends Activity {

	private AlertDialogButtonListener listener;

	Drawable icon;

	ProgressDialog mProgress;

	/**
	 * Name of the private preferences file that holds the "rate" flag, which onBackPressed reads
	 * and the OK button clears.
	 */
	public final String SHARED_PREFS_NAME = "com.fenmezo.live.wallpaper";
	private SharedPreferences sharedPref;

	private InterstitialAd interstitial;

	private boolean mads = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_front);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);

		sharedPref = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);


		listener = new AlertDialogButtonListener();

		final NativeExpressAdView adView = findViewById(R.id.NativeadView);
		
		AdRequest request = new AdRequest.Builder().build();
		
		adView.loadAd(request);
		
		// The interstitial starts loading here so it may be ready by the time setwallpaper checks
		// isLoaded. If the load fails, it simply stays unloaded and no ad is shown there.
		this.interstitial = new InterstitialAd(this);
		this.interstitial.setAdUnitId(getResources().getString(R.string.app_id_inter));

		// Create ad request.
		AdRequest adinter = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adinter);

		interstitial.setAdListener(new AdListener(){

			@Override
			public void onAdFailedToLoad(int errorCode){
			}
			@Override
			public void onAdLoaded(){
				interstitial.isLoaded();
			}
		});
	}

	public void more(View view)
	{
		Uri uri = Uri.parse("market://search?q=pub:"+"Sample+Studio");
		// Opening the market scheme throws when no installed app handles it; the exception is
		// swallowed, so the tap then does nothing.
		try
		{
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} 
		catch(Exception e)
		{
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setwallpaper(View view)
	{
		Intent i = new Intent();

		// API levels above 15 can open this app's wallpaper service directly in the system preview
		// by naming its component. Older levels only get the general live wallpaper chooser, so a
		// toast asks the user to pick it there.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			i.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");		
			String pkg = LiveWallpaperService.class.getPackage().getName();
			String cls = LiveWallpaperService.class.getCanonicalName();
			i.putExtra( WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls) );
			startActivityForResult(i, 0);
			// Shown right after the preview starts, and only if the interstitial has finished
			// loading; otherwise no ad appears.
			if(interstitial.isLoaded()){
				interstitial.show();
			}
		}
		else{
			i.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			Toast.makeText(getApplicationContext(), "Select Allah Live Wallpaper", Toast.LENGTH_LONG).show();
			startActivityForResult(i, 0);

		}
	}

	public void share(View view)
	{
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Start you day with beautiful Allah live wallpaper and complete all your works successfully. Get app http://play.google.com/store/apps/details?id=com.fenmezo.live.wallpaper";
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Allah Live Wallpaper");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share the App"));
	}

	public void setting(View view)
	{
		Intent i = new Intent(Launcher_act.this,WallpaperPreference.class);
		startActivity(i);


	}

	public void rate (View view)
	{
		// Builds the store URI from the running package name, so it follows whatever package the
		// app is installed as. A missing store app is ignored, as in more.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent market = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			startActivity(market);
		} 
		catch(Exception e)
		{
		}
	}

	protected void onDestroy() {

		mads = false;
		super.onDestroy();
	}

	protected void onResume(){
		mads = true;
		super.onResume();
	}

	protected void onStart(){
		mads = true;
		super.onStart();
	}

	protected void onStop(){
		mads=false;
		super.onStop();
	}
	@Override
	public void onBackPressed() {

		// "rate" defaults to true, so the prompt appears on every Back press until the OK button
		// stores false. After that, Back finishes normally.
		if (sharedPref.getBoolean("rate", true)) {
			showDialog(); //if yes show dialog
		} else {
			super.onBackPressed();//calls finish();
		}

	}

	private void showDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getIcon());
		builder.setTitle("Rate this app");
		builder.setMessage(Html.fromHtml("Your feedback is valuable \n Please rate the App!",null,null));
		builder.setPositiveButton("OK", listener);
		builder.setNegativeButton("Not now", listener);
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		if (this != null && !isFinishing()) {
			dialog.show();
		}

	}	

	/**
	 * Returns the icon field when it has been set, otherwise the bundled drawable resource.
	 */
	public Drawable getIcon(){
		return icon != null ? icon : getDefaultAppIcon();     

	}

	private Drawable getDefaultAppIcon() {

		return getResources().getDrawable(R.drawable.allah_icon);
	}

	private class AlertDialogButtonListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog,final int which) {

			switch (which){
			// OK turns the prompt off for good before opening the store page, so later Back
			// presses leave directly.
			case DialogInterface.BUTTON_POSITIVE: //if user pressed "OK", launch play store
				SharedPreferences.Editor editor=sharedPref.edit();
				editor.putBoolean("rate", false);//don't remind the dialog
				editor.commit();
				rate(null);
				break;



			case DialogInterface.BUTTON_NEGATIVE: //if user pressed "Not now", reset the reminder and close
				// Clears the stored time, reads it back as 0 and passes that as minutes to
				// remindMeLater, which therefore stores the current time. The "rate" flag stays
				// true, so the prompt returns on the next Back press.
				setReminderTime(0L);
				remindMeLater(getReminderTime());
				finish();
				break; 

			case DialogInterface.BUTTON_NEUTRAL:
				finish();
				break;

			}

		} 

	}

	/**
	 * Adds reminderTimer minutes to the current time and stores the result: 30 gives a timestamp
	 * half an hour ahead, and 0 gives now. The long is cast to int, so values beyond int range
	 * wrap.
	 */
	public void remindMeLater(long reminderTimer){        

		Calendar c = Calendar.getInstance();
		c.getTimeInMillis();
		c.add(Calendar.MINUTE, (int)reminderTimer);
		long reminderTimeStamp = c.getTimeInMillis();
		setReminderTime(reminderTimeStamp);

	}  

	private void setReminderTime(long reminderTimeStamp) {
		PreferenceManager.getDefaultSharedPreferences(Launcher_act.this).edit().putLong("PREF_REMINDER_TIME", reminderTimeStamp).commit();
	}

	public long getReminderTime() {
		return PreferenceManager.getDefaultSharedPreferences(Launcher_act.this).getLong("PREF_REMINDER_TIME", 0L);
	}
}

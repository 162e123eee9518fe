package com.fenmezo.live.wallpaperlw;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener whose callbacks all do nothing; the stored context is never read.
 */
public class ToastAdListener extends AdListener {
    private Context mContext;

    /**
     * Keeps a Context reference.
     */
    public ToastAdListener(Context context) {
        mContext = context;
    }

    /**
     * Called when an ad is loaded. Does nothing.
     */
    @Override
    public void onAdLoaded() {
    }

    /**
     * Called when an ad request fails. Does nothing.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every error code takes the default branch and returns, so failures are ignored.
        switch (errorCode) {
            default:
                return;
        }
    }

    /**
     * Called when an ad opens an overlay that covers the screen. Does nothing.
     */
    @Override
    public void onAdOpened() {
    }

    /**
     * Called when an ad removes an overlay that covers the screen. Does nothing.
     */
    @Override
    public void onAdClosed() {
    }

    /**
     * Called when an ad is clicked and going to start a new Activity that will
     * leave the application. Does nothing.
     */
    @Override
    public void onAdLeftApplication() {
    }
}

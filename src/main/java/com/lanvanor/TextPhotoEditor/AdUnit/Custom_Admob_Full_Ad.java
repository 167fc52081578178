/*
 * Wraps one Google Mobile Ads interstitial. reload_admob_full_Ad builds a new InterstitialAd, sets
 * its unit ID from shared preferences, forwards load, fail, open and close events to an optional
 * listener, and starts the load. show_admob_full_Ad and isLoaded only look at the instance from
 * the last reload. Before the first reload, showing does nothing and isLoaded returns false.
 */
package com.lanvanor.TextPhotoEditor.AdUnit;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Custom_Admob_Full_Ad {

    private InterstitialAd admob_mInterstitialAd;
    private Custom_Admob_Full_Ad.MyAdViewAdListener mMyAdViewAdListener;

    public void reload_admob_full_Ad(Context context) {
        // Each call replaces the previous instance, so an ad that had already loaded is dropped
        // and a new load begins.
        admob_mInterstitialAd = new InterstitialAd(context);
        admob_mInterstitialAd.setAdUnitId(SharePrefUtils.getString(Constant_ad.GOOGLE_FULL_AD, Custom_Ad_Key.KEY_ADMOB_FULL));
        admob_mInterstitialAd.setAdListener(
                new AdListener() {
                    public void onAdLoaded() {
                        // The listener field is read when the event fires, so a listener set after
                        // reload still gets events. The null check makes a listener optional.
                        if (mMyAdViewAdListener != null) {
                            mMyAdViewAdListener.onAdLoaded();
                        }
                    }
                    public void onAdFailedToLoad(int errorCode) {
                        if (mMyAdViewAdListener != null) {
                            mMyAdViewAdListener.onAdFailedToLoad();
                        }
                    }
                    public void onAdOpened() {
                        if (mMyAdViewAdListener != null) {
                            mMyAdViewAdListener.onAdOpened();
                        }
                    }
                    public void onAdClosed() {
                        if (mMyAdViewAdListener != null) {
                            mMyAdViewAdListener.onAdClosed();
                        }
                    }
                    // Not forwarded, so onAdLeftApplication on MyAdViewAdListener is never called
                    // from this class.
                    public void onAdLeftApplication() {
                    }
                });

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        admob_mInterstitialAd.loadAd(adRequest);
    }
    public void show_admob_full_Ad(Context context) {

        // The field is null until the first reload. An ad that is not loaded yet is skipped
        // silently, and no new load is started here.
        if (admob_mInterstitialAd != null) {
            if (admob_mInterstitialAd.isLoaded()) {
                admob_mInterstitialAd.show();
            }
        }
    }

    public void setMyNativeAdListener(Custom_Admob_Full_Ad.MyAdViewAdListener adListener) {
        this.mMyAdViewAdListener = adListener;
    }

    /**
     * Callback contract shared by both full-screen ad wrappers. Each wrapper calls only the
     * methods that its SDK events map to.
     */
    public interface MyAdViewAdListener {
        void onAdClosed();

        void onAdFailedToLoad();

        void onAdLeftApplication();

        void onAdLoaded();

        void onAdOpened();
    }

    /**
     * Returns false when reload has never been called, instead of throwing.
     */
    public boolean isLoaded() {
        if (admob_mInterstitialAd != null) {
            return admob_mInterstitialAd.isLoaded();
        } else {
            return false;
        }
    }
}

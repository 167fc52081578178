/*
 * Loads and shows one Facebook interstitial and forwards its load, error, display and dismiss
 * events to a single optional MyAdViewAdListener. reload_fb_full_Ad must run before
 * show_fb_full_Ad or isLoaded report anything, and every call builds a fresh InterstitialAd. The
 * listener field is read when each event fires, so a listener set after the reload still receives
 * that load's events.
 */
package com.lanvanor.TextPhotoEditor.AdUnit;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Wraps one Facebook interstitial. Each reload replaces the previous instance, and events go to at
 * most one listener.
 */
public class Custom_Fb_full_ad {

    /**
     * Null until the first reload; each later reload points it at a new instance.
     */
    private InterstitialAd fb_mInterstitialAd;
    /**
     * May stay null, so every callback checks it before forwarding.
     */
    private Custom_Fb_full_ad.MyAdViewAdListener mMyAdViewAdListener;

    public void reload_fb_full_Ad(Context context) {
        // The placement id is read from preferences under Constant_ad.FB_FULL_AD, falling back to
        // KEY_FACEBOOK_FULL.
        fb_mInterstitialAd = new InterstitialAd(context, SharePrefUtils.getString(Constant_ad.FB_FULL_AD, Custom_Ad_Key.KEY_FACEBOOK_FULL));
        // The listener is attached before loadAd, so no load or error callback is missed.
        fb_mInterstitialAd.setAdListener(
                new InterstitialAdListener() {
                    public void onAdLoaded(Ad ad) {
                        if (mMyAdViewAdListener != null) {
                            mMyAdViewAdListener.onAdLoaded();
                        }
                    }
                    public void onError(Ad ad, AdError adError) {
                        if (mMyAdViewAdListener != null) {
                            mMyAdViewAdListener.onAdFailedToLoad();
                        }
                    }
                    public void onInterstitialDisplayed(Ad ad) {
                        if (mMyAdViewAdListener != null) {
                            mMyAdViewAdListener.onAdOpened();
                        }
                    }
                    public void onInterstitialDismissed(Ad ad) {
                        if (mMyAdViewAdListener != null) {
                            mMyAdViewAdListener.onAdClosed();
                        }
                    }
                    // Not forwarded, so onAdLeftApplication is never called from this class.
                    public void onAdClicked(Ad ad) {
                    }
                    public void onLoggingImpression(Ad ad) {
                    }
                });

        // Returns at once; the result arrives later through the listener above.
        fb_mInterstitialAd.loadAd();
    }
    /**
     * Does nothing before the first reload or while the ad is still loading.
     */
    public void show_fb_full_Ad(Context context) {

        if (fb_mInterstitialAd != null) {
            if (fb_mInterstitialAd.isAdLoaded()) {
                fb_mInterstitialAd.show();
            }
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops forwarding.
     */
    public void setMyNativeAdListener(Custom_Fb_full_ad.MyAdViewAdListener adListener) {
        this.mMyAdViewAdListener = adListener;
    }

    /**
     * Mapping from the SDK: onError goes to onAdFailedToLoad, onInterstitialDisplayed to
     * onAdOpened and onInterstitialDismissed to onAdClosed.
     */
    public interface MyAdViewAdListener {
        void onAdClosed();

        void onAdFailedToLoad();

        void onAdLeftApplication();

        void onAdLoaded();

        void onAdOpened();
    }

    /**
     * False before the first reload and until the current request has finished loading.
     */
    public boolean isLoaded() {
        if (fb_mInterstitialAd != null) {
            return fb_mInterstitialAd.isAdLoaded();
        } else {
            return false;
        }
    }
}

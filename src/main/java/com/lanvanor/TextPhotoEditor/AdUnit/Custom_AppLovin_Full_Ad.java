/*
 * Wraps one AppLovin interstitial in two parts: a display dialog and an ad object that is loaded
 * separately. reload_applovin_full_Ad creates the dialog, maps its displayed and hidden events to
 * onAdOpened and onAdClosed, then asks the SDK ad service for the next interstitial. The ad is
 * stored only when it arrives, and then onAdLoaded fires. show_applovin_full_Ad and isLoaded need
 * both a stored ad and a dialog that reports it is ready.
 */
package com.lanvanor.TextPhotoEditor.AdUnit;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class Custom_AppLovin_Full_Ad {

    private AppLovinAd appLovinAd_mInterstitialAd;
    private Custom_AppLovin_Full_Ad.MyAdViewAdListener mMyAdViewAdListener;
    /**
     * Assigned in reload before the load request is made, so it is already set by the time
     * appLovinAd_mInterstitialAd can become non-null.
     */
    private AppLovinInterstitialAdDialog App_Lovin_interstitialAd;

    public void reload_applovin_full_Ad(Context context) {
        // Each reload replaces the dialog. A stored ad from an earlier load stays in the field.
        App_Lovin_interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context);

        App_Lovin_interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {

            public void adDisplayed(AppLovinAd ad) {
                if (mMyAdViewAdListener != null) {
                    mMyAdViewAdListener.onAdOpened();
                }
            }
            public void adHidden(AppLovinAd ad) {
                if (mMyAdViewAdListener != null) {
                    mMyAdViewAdListener.onAdClosed();
                }
            }
        });

        AppLovinSdk.getInstance(context).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {

            public void adReceived(AppLovinAd ad) {
                // The ad is stored only on success. On failure the earlier ad, if any, is kept,
                // and only onAdFailedToLoad fires.
                appLovinAd_mInterstitialAd = ad;
                if (mMyAdViewAdListener != null) {
                    mMyAdViewAdListener.onAdLoaded();
                }
            }

            public void failedToReceiveAd(int errorCode) {
                if (mMyAdViewAdListener != null) {
                    mMyAdViewAdListener.onAdFailedToLoad();
                }
            }
        });
    }

    public void setMyNativeAdListener(Custom_AppLovin_Full_Ad.MyAdViewAdListener adListener) {
        this.mMyAdViewAdListener = adListener;
    }

    public void show_applovin_full_Ad(Context context) {

        // The stored-ad check comes first. A non-null ad implies reload already created the
        // dialog, so the dialog is not touched before reload.
        if (appLovinAd_mInterstitialAd != null) {
            if (App_Lovin_interstitialAd.isAdReadyToDisplay()) {
                App_Lovin_interstitialAd.showAndRender(appLovinAd_mInterstitialAd);
            }
        }
    }
    /**
     * onAdLeftApplication is never called by this class, because neither AppLovin listener maps to
     * it.
     */
    public interface MyAdViewAdListener {
        void onAdClosed();

        void onAdFailedToLoad();

        void onAdLeftApplication();

        void onAdLoaded();

        void onAdOpened();
    }

    /**
     * Same two conditions as show: false until an ad has arrived, then whatever the dialog reports
     * about being ready.
     */
    public boolean isLoaded() {
        if (appLovinAd_mInterstitialAd != null) {
            return App_Lovin_interstitialAd.isAdReadyToDisplay();
        } else {
            return false;
        }
    }
}

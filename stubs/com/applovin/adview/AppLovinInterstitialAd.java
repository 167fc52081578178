// Stand-in for the AppLovin SDK (com.applovin) that never fills: AppLovinInterstitialAd.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

/** Makes interstitial dialogs. */
public final class AppLovinInterstitialAd {

    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}

// Stand-in for the Facebook Audience Network SDK (com.facebook.ads) that never fills: InterstitialAdListener.
package com.facebook.ads;

/** Events of an InterstitialAd. */
public interface InterstitialAdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

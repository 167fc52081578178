// Stand-in for the AdMob SDK (com.google.android.gms.ads) that never fills: AdListener.
package com.google.android.gms.ads;

/** Receives the events of an InterstitialAd. Every method does nothing unless overridden. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}

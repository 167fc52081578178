// Stand-in for the AppLovin SDK (com.applovin) that never fills: AppLovinAdSize.
package com.applovin.sdk;

/** Ad sizes: full screen, and the 300x250 banner. */
public final class AppLovinAdSize {

    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
    public static final AppLovinAdSize MREC = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}

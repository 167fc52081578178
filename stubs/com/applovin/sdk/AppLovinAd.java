// Stand-in for the AppLovin SDK (com.applovin) that never fills: AppLovinAd.
package com.applovin.sdk;

/** A received ad. */
public interface AppLovinAd {
}

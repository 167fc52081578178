// Stand-in for the AppLovin SDK (com.applovin) that never fills: AppLovinAdLoadListener.
package com.applovin.sdk;

/** Told the result of AppLovinAdService.loadNextAd. */
public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}

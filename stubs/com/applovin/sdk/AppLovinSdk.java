// Stand-in for the AppLovin SDK (com.applovin) that never fills: AppLovinSdk.
package com.applovin.sdk;

import android.content.Context;

/** The SDK entry point, one for the whole app. */
public final class AppLovinSdk {

    private static AppLovinSdk instance;

    private final AppLovinAdService adService = new AppLovinAdService();

    private AppLovinSdk() {
    }

    /**
     * Ignores context; the AppLovin SDK initializes itself from it.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}

// Stand-in for the AppLovin SDK (com.applovin) that never fills: AppLovinAdService.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads ads. The result is posted on the main looper, like a network answer: failure (no fill),
 * unless a test set AdTestFill.fill.
 */
public class AppLovinAdService {

    /** Error code reported when the server has no ad to give. */
    public static final int NO_FILL = 204;

    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize adSize, final AppLovinAdLoadListener listener) {
        final boolean fill = AdTestFill.fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    listener.adReceived(new AppLovinAd() {
                    });
                } else {
                    listener.failedToReceiveAd(NO_FILL);
                }
            }
        });
    }
}

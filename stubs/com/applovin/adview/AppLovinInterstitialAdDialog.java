// Stand-in for the AppLovin SDK (com.applovin) that never fills: AppLovinInterstitialAdDialog.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AdTestFill;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Shows a received ad full screen. It is ready to display only when ads can fill (a test set
 * AdTestFill.fill). Showing reports displayed at once and hidden posted.
 */
public class AppLovinInterstitialAdDialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public boolean isAdReadyToDisplay() {
        return AdTestFill.fill;
    }

    /**
     * Nothing is drawn here, unlike the AppLovin SDK, which renders the ad full screen; only the
     * two listener events fire.
     */
    public void showAndRender(final AppLovinAd ad) {
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (displayListener != null) {
                    displayListener.adHidden(ad);
                }
            }
        });
    }
}

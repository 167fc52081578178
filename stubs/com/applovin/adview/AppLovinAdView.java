// Stand-in for the AppLovin SDK (com.applovin) that never fills: AppLovinAdView.
package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAdSize;

/** A banner view (the 300x250 MREC). No ad ever arrives, so it stays empty and shows nothing. */
public class AppLovinAdView extends View {

    private final AppLovinAdSize adSize;

    public AppLovinAdView(AppLovinAdSize adSize, Context context) {
        super(context);
        this.adSize = adSize;
    }

    /** There is no ad server to ask, so nothing is loaded. */
    public void loadNextAd() {
    }

    /** With no ad it has nothing to show, so it takes no room in its container. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}

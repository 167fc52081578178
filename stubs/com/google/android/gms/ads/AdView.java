// Stand-in for the AdMob SDK (com.google.android.gms.ads) that never fills: the banner AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view. No ad ever arrives, so it stays empty and shows nothing. */
public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** There is no ad server to ask, so nothing is loaded. */
    public void loadAd(AdRequest request) {
    }

    /** With no ad it has nothing to show, so it takes no room in its container. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}

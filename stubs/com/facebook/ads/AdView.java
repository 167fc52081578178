// Stand-in for the Facebook Audience Network SDK (com.facebook.ads) that never fills: the banner AdView.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner view for one placement. No ad ever arrives, so it stays empty and shows nothing. */
public class AdView extends View {

    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** There is no ad server to ask, so nothing is loaded. */
    public void loadAd() {
    }

    /** With no ad it has nothing to show, so it takes no room in its container. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}

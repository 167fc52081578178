/*
 * Builds a banner view for AdMob, Facebook or AppLovin, adds it to the caller's container and
 * starts loading it. Every call makes a new view and appends it, so calling twice leaves two
 * banners in the container. The AdMob and Facebook ids come from Custom_Ad_Key.
 */
package com.lanvanor.TextPhotoEditor.AdUnit;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner of the chosen network into a container and loads it.
 */
public class Custom_Banner_Ad {

    public void reload_admob_banner_Ad(Activity activity, LinearLayout adContainer) {
        AdView admob_adView = new AdView(activity);
        admob_adView.setAdSize(AdSize.BANNER);
        admob_adView.setAdUnitId(Custom_Ad_Key.KEY_ADMOB_BANNER);
        adContainer.addView(admob_adView);

        // A plain request with no extras or targeting added.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        admob_adView.loadAd(adRequest);
    }

    public void reload_fb_banner_Ad(Activity activity, LinearLayout adContainer) {
        // The Facebook view takes its placement id and its 50dp height in the constructor, not
        // through setters.
        com.facebook.ads.AdView fb_adView = new com.facebook.ads.AdView(activity, Custom_Ad_Key.KEY_FACEBOOK_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContainer.addView(fb_adView);
        fb_adView.loadAd();
    }

    /**
     * The 300x250 AppLovin banner shown in the save dialogs.
     */
    public void reload_AppLovin_banner250_Ad(Activity activity, RelativeLayout adContainer) {
        // MREC is the 300x250 size, and no zone or unit id is passed here.
        AppLovinAdView appLovin_adView = new AppLovinAdView(AppLovinAdSize.MREC, activity);
        adContainer.addView(appLovin_adView);
        appLovin_adView.loadNextAd();
    }
}

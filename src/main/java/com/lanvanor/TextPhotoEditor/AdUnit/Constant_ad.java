/*
 * Holds the preference keys for the ad settings; Custom_Fb_full_ad reads FB_FULL_AD to get its
 * interstitial placement id.
 */
package com.lanvanor.TextPhotoEditor.AdUnit;

/**
 * Preference keys of the ad settings read through SharePrefUtils.
 */
public class Constant_ad {

    /**
     * "0" selects AdMob, any other value Facebook.
     */
    public static final String MEDIATION        = "mediation";

    public static final String GOOGLE_FULL_AD   = "google_full_ad";

    public static final String FB_FULL_AD       = "fb_full_ad";

}

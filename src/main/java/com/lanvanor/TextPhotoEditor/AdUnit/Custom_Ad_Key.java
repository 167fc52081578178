/*
 * Holds fixed ad unit identifiers as public static final strings. Custom_Admob_Full_Ad passes
 * KEY_ADMOB_FULL as the second argument when it reads the interstitial unit ID from shared
 * preferences.
 */
package com.lanvanor.TextPhotoEditor.AdUnit;

public class Custom_Ad_Key {

    public static final String KEY_ADMOB_ID             = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";

    public static final String KEY_ADMOB_BANNER         = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    /**
     * Read as the second argument of SharePrefUtils.getString under Constant_ad.GOOGLE_FULL_AD in
     * Custom_Admob_Full_Ad.
     */
    public static final String KEY_ADMOB_FULL           = "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ";

    public static final String KEY_ADMOB_NATIVE         = "YOUR_PLACEMENT_ID";

    public static final String KEY_FACEBOOK_NATIVE_BANNER   = "YOUR_PLACEMENT_ID";

    public static final String KEY_FACEBOOK_NATIVE_FULL     = "YOUR_PLACEMENT_ID";

    public static final String KEY_FACEBOOK_BANNER       = "YOUR_PLACEMENT_ID";

    public static final String KEY_FACEBOOK_DIALOG       = "YOUR_PLACEMENT_ID";

    public static final String KEY_FACEBOOK_FULL        = "YOUR_PLACEMENT_ID";

}

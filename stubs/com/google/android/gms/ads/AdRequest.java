// Stand-in for the AdMob SDK (com.google.android.gms.ads) that never fills: AdRequest.
package com.google.android.gms.ads;

/** An ad request; it carries no options. */
public final class AdRequest {

    /** Error code reported when the server has no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the Facebook Audience Network SDK (com.facebook.ads) that never fills: AdError.
package com.facebook.ads;

/** Why a load failed. The only failure here is "no fill". */
public class AdError {

    static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}

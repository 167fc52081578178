// Stand-in for the Facebook Audience Network SDK (com.facebook.ads) that never fills: AdSize.
package com.facebook.ads;

/** Banner size. */
public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}

// Stand-in for the AdMob SDK (com.google.android.gms.ads) that never fills: AdSize.
package com.google.android.gms.ads;

/** Banner size. */
public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}

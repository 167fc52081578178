// Stand-in for the Facebook Audience Network SDK (com.facebook.ads) that never fills: AdSettings.
package com.facebook.ads;

/** SDK settings. */
public final class AdSettings {

    private AdSettings() {
    }

    /** Marks a device for test ads; with no ad server there are no test ads either. */
    public static void addTestDevice(String deviceIdHash) {
    }
}

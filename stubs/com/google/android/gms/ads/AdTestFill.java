// Stand-in for the AdMob SDK (com.google.android.gms.ads) that never fills: the test switch.
package com.google.android.gms.ads;

/**
 * With no ad server, AdMob requests never fill. Only a test may set fill to true; then every load
 * succeeds. Tests reset it to false.
 */
public final class AdTestFill {

    public static boolean fill = false;

    private AdTestFill() {
    }
}

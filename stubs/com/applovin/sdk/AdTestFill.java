// Stand-in for the AppLovin SDK (com.applovin) that never fills: the test switch.
package com.applovin.sdk;

/**
 * With no ad server, AppLovin requests never fill. Only a test may set fill to true; then every
 * load succeeds and an interstitial dialog is ready to display. Tests reset it to false.
 */
public final class AdTestFill {

    public static boolean fill = false;

    private AdTestFill() {
    }
}

// Stand-in for the Facebook Audience Network SDK (com.facebook.ads) that never fills: the test switch.
package com.facebook.ads;

/**
 * With no ad server, Facebook requests never fill. Only a test may set fill to true; then every
 * load succeeds. Tests reset it to false.
 */
public final class AdTestFill {

    public static boolean fill = false;

    private AdTestFill() {
    }
}

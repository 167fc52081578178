// Stand-in for the Facebook Audience Network SDK (com.facebook.ads) that never fills: Ad.
package com.facebook.ads;

/** Any Facebook ad; passed to the listener's events. */
public interface Ad {
}

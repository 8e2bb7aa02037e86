/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), not served by any registry: entry point. */
package com.sigmob.windad;

public class WindAds {
    private static final WindAds SHARED = new WindAds();

    public static WindAds sharedAds() { return SHARED; }

    /** The token a bidding request carries. */
    public String getSDKToken() { return "sigmob-sdk"; }
}

/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: the advertiser data of an ad. */
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName, corporationName, appPackageName, productName, adDescription;
    }
}

/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: the request of an ad load. */
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    long posId;
    int adNum = 1, width;
    String bidResponse;
    Map<String, String> rewardExtra;

    public static class Builder {
        private final KsScene s = new KsScene();
        public Builder(long posId) { s.posId = posId; }
        public Builder adNum(int n) { s.adNum = n; return this; }
        public Builder width(int w) { s.width = w; return this; }
        public Builder setBidResponse(String r) { s.bidResponse = r; return this; }
        public Builder rewardCallbackExtraData(Map<String, String> m) { s.rewardExtra = m; return this; }
        public KsScene build() { return s; }
    }
}

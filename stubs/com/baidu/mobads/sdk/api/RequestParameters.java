/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not served by any registry: request options. */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * build() returns the builder's own instance, so later builder calls still change it.
 */
public class RequestParameters {
    final Map<String, String> custExt = new HashMap<>();
    final Map<String, String> extras = new HashMap<>();
    int width, height;

    public static class Builder {
        private final RequestParameters p = new RequestParameters();
        public Builder addCustExt(String key, String value) { p.custExt.put(key, value); return this; }
        public Builder addExtra(String key, String value) { p.extras.put(key, value); return this; }
        public Builder setWidth(int w) { p.width = w; return this; }
        public Builder setHeight(int h) { p.height = h; return this; }
        public RequestParameters build() { return p; }
    }
}

/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: init settings. */
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    boolean debug;

    public static class Builder {
        private final DPSdkConfig c = new DPSdkConfig();
        public Builder debug(boolean debug) { c.debug = debug; return this; }
        public DPSdkConfig build() { return c; }
    }
}

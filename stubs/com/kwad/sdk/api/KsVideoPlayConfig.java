/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: video play options. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    boolean landscape, soundEnable = true;

    public void setVideoSoundEnable(boolean enable) { soundEnable = enable; }

    public static class Builder {
        private final KsVideoPlayConfig c = new KsVideoPlayConfig();
        public Builder showLandscape(boolean v) { c.landscape = v; return this; }
        public KsVideoPlayConfig build() { return c; }
    }
}

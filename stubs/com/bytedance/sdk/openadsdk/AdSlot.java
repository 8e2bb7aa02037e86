/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by any registry: the request of an ad load. */
package com.bytedance.sdk.openadsdk;

/**
 * setSupportDeepLink drops its argument and the other setters only store values; build() returns
 * the builder's own instance, so later calls still change it.
 */
public class AdSlot {
    String codeId, bid, userId, mediaExtra, primeRit;
    int adCount = 1, orientation, nativeAdType, loadSeq, imgWidth, imgHeight;
    float expressWidth, expressHeight;
    boolean renderControl;

    public static class Builder {
        private final AdSlot s = new AdSlot();
        public Builder setCodeId(String v) { s.codeId = v; return this; }
        public Builder setSupportDeepLink(boolean v) { return this; }
        public Builder setAdCount(int v) { s.adCount = v; return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { s.expressWidth = w; s.expressHeight = h; return this; }
        public Builder setImageAcceptedSize(int w, int h) { s.imgWidth = w; s.imgHeight = h; return this; }
        public Builder withBid(String v) { s.bid = v; return this; }
        public Builder setNativeAdType(int v) { s.nativeAdType = v; return this; }
        public Builder setOrientation(int v) { s.orientation = v; return this; }
        public Builder setUserID(String v) { s.userId = v; return this; }
        public Builder setMediaExtra(String v) { s.mediaExtra = v; return this; }
        public Builder setPrimeRit(String v) { s.primeRit = v; return this; }
        public Builder setAdloadSeq(int v) { s.loadSeq = v; return this; }
        public Builder supportRenderControl() { s.renderControl = true; return this; }
        public AdSlot build() { return s; }
    }
}

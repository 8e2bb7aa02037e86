/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by any registry: creates loaders, gives bidding tokens. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) { return new TTAdNative(context); }

    /** A token naming the slot and ad type; empty when the slot has no code id. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        return slot == null || slot.codeId == null || slot.codeId.isEmpty() ? "" : slot.codeId + ":" + adType;
    }
}

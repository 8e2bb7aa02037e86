/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by any registry: a loaded draw (full-screen video feed) ad. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    boolean canInterrupt;
    Activity activity;

    TTDrawFeedAd(Context context, AdSlot slot) { super(context, slot); }

    public void setCanInterruptVideoPlay(boolean can) { canInterrupt = can; }
    public void setActivityForDownloadApp(Activity activity) { this.activity = activity; }
}

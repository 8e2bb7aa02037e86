/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: drama detail events: the page changes to an episode, which plays unless
   isNeedBlock() holds it until the Callback given to showAdIfNeeded() reports the reward. Maps carry "index". */
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaListener {
    public void onDPPageChange(int index, Map<String, Object> map) {}
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) { return false; }
    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {}
    public void onDPVideoPlay(Map<String, Object> map) {}
    public void onDPVideoPause(Map<String, Object> map) {}
    public void onDPVideoContinue(Map<String, Object> map) {}
    public void onDPVideoCompletion(Map<String, Object> map) {}

    public interface Callback { void onDramaRewardArrived(); }
}

/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: tube page settings. */
package com.kwad.sdk.api.tube;

/**
 * Only stores the page settings; nothing in these classes acts on them except the two episode
 * counts, which are copied into each tube.
 */
public class KSTubeParam {
    public int freeEpisodeCount, unlockEpisodeCount;
    boolean showTitleBar = true, disableUnlockTipDialog, disableAutoOpenPlayPage;
    String userId, userName;

    public static KSTubeParam obtain() { return new KSTubeParam(); }
    public KSTubeParam setFreeEpisodeCount(int v) { freeEpisodeCount = v; return this; }
    public KSTubeParam setUnlockEpisodeCount(int v) { unlockEpisodeCount = v; return this; }
    public KSTubeParam setShowTitleBar(boolean v) { showTitleBar = v; return this; }
    public KSTubeParam setUserId(String v) { userId = v; return this; }
    public KSTubeParam setUserName(String v) { userName = v; return this; }
    public KSTubeParam setDisableUnLockTipDialog(boolean v) { disableUnlockTipDialog = v; return this; }
    public KSTubeParam setDisableAutoOpenPlayPage(boolean v) { disableAutoOpenPlayPage = v; return this; }
}

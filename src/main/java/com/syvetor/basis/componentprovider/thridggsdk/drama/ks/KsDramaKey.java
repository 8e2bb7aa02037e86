package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.tube.KSTubeChannelData;

/** A Kuaishou short drama (tube) of the catalogue and the SDK object it came from. */
public class KsDramaKey {
    public long tubeId;
    public long authorId;
    public long playCount;
    public String tubeName;
    public String authorName;
    public String coverUrl;
    public int totalEpisodeCount;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
    public boolean isFinished;
    public KSTubeChannelData channelData;
}

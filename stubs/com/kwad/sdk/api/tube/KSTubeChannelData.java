/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: a short drama (tube) of the catalogue. */
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {
    public long tubeId, authorId, playCount;
    public String tubeName, authorName, coverUrl;
    public int totalEpisodeCount, freeEpisodeCount, unlockEpisodeCount;
    public boolean isFinished;

    /** The catalogue's tube with this id, its texts built from the id. */
    public static KSTubeChannelData of(long id, KSTubeParam param) {
        KSTubeChannelData d = new KSTubeChannelData();
        fill(d, id, param);
        return d;
    }

    protected static void fill(KSTubeChannelData d, long id, KSTubeParam param) {
        d.tubeId = id;
        d.authorId = id;
        d.tubeName = "Tube " + id;
        d.authorName = "";
        d.coverUrl = "";
        d.totalEpisodeCount = 10 + (int) (id % 20);
        d.isFinished = id % 2 == 0;
        if (param != null) { d.freeEpisodeCount = param.freeEpisodeCount; d.unlockEpisodeCount = param.unlockEpisodeCount; }
    }
}

package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

/**
 * An episode item of a Kuaishou drama page: the item ({@link #tube}, position, duration) and the
 * drama data ({@link #data}, also read as {@code payload} and {@code ksInfo}).
 */
public class KsContentItem {
    public String id;
    public int position;
    public long videoDuration;
    public TubeInfo tube;
    public Object rawItem;
    public KsDramaInfo data;
    public Cover cover;

    public KsDramaInfo getPayload() {
        return data;
    }

    public void setPayload(KsDramaInfo payload) {
        data = payload;
    }

    public KsDramaInfo getKsInfo() {
        return data;
    }

    public void setKsInfo(KsDramaInfo info) {
        data = info;
    }

    /** The episode facts of {@link #tube}, null without one. */
    public EpisodeInfo getEpisodeInfo() {
        return tube == null ? null : new EpisodeInfo(tube);
    }

    public static class TubeInfo {
        public long authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        public int episodeNumber;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        public boolean isFinished;
        public boolean isLocked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }

    public static final class EpisodeInfo {
        private final TubeInfo tube;

        EpisodeInfo(TubeInfo tube) {
            this.tube = tube;
        }

        public boolean getLocked() {
            return tube.isLocked;
        }

        public int getEpisodeNumber() {
            return tube.episodeNumber;
        }

        public int getTotalEpisodes() {
            return tube.totalEpisodeCount;
        }

        public long getDramaId() {
            return tube.tubeId;
        }

        public String getTitle() {
            return tube.tubeName;
        }
    }

    public static class KsDramaInfo {
        public long id;
        public long dramaId;
        public String title;
        public String dramaName;
        public String name;
        public String coverUrl;
        public String description;
        public String lastViewId;
        public int totalEpisodes;
        public int receiveFinishAwardNo;
    }

    /** The drama data as the recommendation list fills it. */
    public static class Payload extends KsDramaInfo {
    }

    public static class Cover {
        public String imageUrl;
    }
}

package unnamed;

import java.util.Map;

/** Events of the drama detail player; override the ones needed. */
public abstract class DetailListener {

    /** Told when the ad that unlocks an episode has rewarded. */
    public interface AdShowCallback {
        void onDramaRewardArrived();
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onPlayFinished(Map<String, Object> map) {
    }

    public void onEpisodeChanged(int episode, Map<String, Object> map) {
    }

    public void onPause(Map<String, Object> map) {
    }

    public void onPlayResume(Map<String, Object> map) {
    }

    public void onViewTime(int episode, long timeMs) {
    }

    public abstract boolean isEpisodeLocked(DramaInfo dramaInfo, int episodeIndex, Map<String, Object> episodeInfo);

    public abstract void onAdRequired(DramaInfo dramaInfo, AdShowCallback callback, Map<String, Object> episodeInfo);
}

/*
 * Callbacks a video player raises during playback, from start to page close.
 */
package unnamed;

/** Video player events. */
public interface PlayerListener {
    void onStart();

    void onCompletion();

    void onError(int what, String msg);

    void onPageClose();

    void onPause();

    void onPlay();
}


/*
 * Fans each ad callback out to two listeners in a fixed order, the primary listener first and then
 * the extra one. Either may be null and is then skipped, so one listener can be passed alone. Both
 * are fixed at construction, and the class keeps no other state and adds no logic of its own, so
 * every event reaches both listeners in the same order.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/** Passes every ad callback on to the wrapped listener and then to an optional second one. */
public class AdShowListener implements IAdListener {
    /**
     * Receives every callback first; when null, only the extra listener is told.
     */
    private final IAdListener listener;
    /**
     * Receives every callback after the primary one; null is allowed.
     */
    private final IAdListener extraListener;

    public AdShowListener(IAdListener listener, IAdListener extraListener) {
        this.listener = listener;
        this.extraListener = extraListener;
    }

    @Override
    public void onAdLoaded() {
        // The primary call runs first; if it throws, the extra listener is not called for that
        // event.
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (extraListener != null) {
            extraListener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        // The message is passed unchanged to both listeners, null included.
        if (listener != null) {
            listener.onAdFailed(msg);
        }
        if (extraListener != null) {
            extraListener.onAdFailed(msg);
        }
    }

    @Override
    public void onAdShowed() {
        if (listener != null) {
            listener.onAdShowed();
        }
        if (extraListener != null) {
            extraListener.onAdShowed();
        }
    }

    @Override
    public void onAdShowFailed() {
        if (listener != null) {
            listener.onAdShowFailed();
        }
        if (extraListener != null) {
            extraListener.onAdShowFailed();
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
        if (extraListener != null) {
            extraListener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
        if (extraListener != null) {
            extraListener.onAdClosed();
        }
    }

    @Override
    public void onVideoFinish() {
        if (listener != null) {
            listener.onVideoFinish();
        }
        if (extraListener != null) {
            extraListener.onVideoFinish();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) {
            listener.onSkippedVideo();
        }
        if (extraListener != null) {
            extraListener.onSkippedVideo();
        }
    }

    @Override
    public void onRewardFinish() {
        if (listener != null) {
            listener.onRewardFinish();
        }
        if (extraListener != null) {
            extraListener.onRewardFinish();
        }
    }

    @Override
    public void onStimulateSuccess() {
        if (listener != null) {
            listener.onStimulateSuccess();
        }
        if (extraListener != null) {
            extraListener.onStimulateSuccess();
        }
    }
}

/*
 * Wraps one AdWorker of the ad core for the position in a CacheConfig. The constructor builds the
 * worker and load starts loading. The inner Bridge receives the core's callbacks, keeps the loaded
 * flag current and forwards each event to the listener the config holds at that moment. Because
 * the listener is read on each event, setListener still takes effect after construction. refresh
 * is the only method that replaces the worker.
 */
package com.syvetor.basis.componentprovider.config;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.cache.bean.AdError;
import com.syvetor.basis.componentprovider.cache.bean.CacheConfig;
import com.syvetor.basis.componentprovider.cache.bean.RewardInfo;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

/** One ad of a position, loaded and shown by the ad core; its events go to the config's {@link AdEventListener}. */
public class RewardRequest {
    private final CacheConfig config;
    private AdWorker worker;
    /**
     * Set true by the core's load callback. It turns false again when the ad is shown or closed,
     * or when load, recycle or destroy runs. isReady reports it.
     */
    private boolean loaded;

    public RewardRequest(CacheConfig config) {
        this.config = config;
        this.worker = newWorker();
    }

    private AdWorker newWorker() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(config.getContainer());
        // Falls back to the application context when the config has neither a context nor an
        // activity.
        Context context = config.getContext() != null ? config.getContext() : AppContext.getContext();
        // Each worker gets a new Bridge. Its callbacks read this request's current config and
        // update its loaded flag.
        return new AdWorker(context, new SceneAdRequest(config.getPositionId()), params, new Bridge());
    }

    public CacheConfig getConfig() {
        return config;
    }

    public CacheConfig getAdParams() {
        return config;
    }

    public void setListener(AdEventListener listener) {
        config.setAdListener(listener);
    }

    public void setAdListener(AdEventListener listener) {
        config.setAdListener(listener);
    }

    public void load() {
        // Cleared first, so isReady stays false until this load's onAdLoaded arrives.
        loaded = false;
        worker.load();
    }

    public void requestAd() {
        load();
    }

    /** Loads ahead of time so that a later show is quick. */
    public void preload() {
        load();
    }

    /** An ad is loaded and can be shown. */
    public boolean isReady() {
        return loaded;
    }

    public void showInActivity(Activity activity) {
        worker.show(activity);
    }

    /** Shows the ad into the config's container. */
    public void render(Activity activity) {
        worker.show(activity);
    }

    /** Shows the ad: a rendered one becomes visible in its container, others play on the config's activity. */
    public void show() {
        ViewGroup container = config.getContainer();
        // With a container, showing only makes the container visible and does not call the worker.
        // Without one, the ad plays on the config's activity or, if that is null, on the top
        // activity of the stack.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            return;
        }
        Activity activity = config.getActivity() != null ? config.getActivity()
                : ActivityStackManager.getInstance().getTopActivity();
        worker.show(activity);
    }

    public void hide() {
        ViewGroup container = config.getContainer();
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /** Drops the current ad and loads a new one. */
    public void refresh() {
        // Destroys the old worker and replaces it with a new one. load then clears the flag and
        // starts loading on the new worker.
        worker.destroy();
        worker = newWorker();
        load();
    }

    /** Gives the loaded ad back to the cache (when it was not shown). */
    public void recycle() {
        loaded = false;
        worker.destroy();
    }

    public void destroy() {
        loaded = false;
        worker.destroy();
    }

    public RewardInfo getAdInfo() {
        RewardInfo info = new RewardInfo();
        // Without a loader the info comes back empty: null position, null source and ecpm 0. The
        // source is set only when the loader has one.
        AdLoader loader = worker.getLoader();
        if (loader != null) {
            info.setPosId(config.getPositionId());
            info.setEcpm(loader.getEcpm());
            if (loader.getSource() != null) {
                info.setSource(loader.getSource().getSourceType());
            }
        }
        return info;
    }

    public RewardInfo getRewardInfo() {
        return getAdInfo();
    }

    private AdEventListener listener() {
        return config.getAdListener();
    }

    private final class Bridge implements IAdListener {
        @Override
        public void onAdLoaded() {
            loaded = true;
            if (listener() != null) listener().onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            if (listener() != null) listener().onAdFailed(msg);
            // The listener hears the first failure too. The flag is cleared before the new load,
            // so only one retry happens and a second failure just reaches the listener.
            if (config.getAutoRetry()) {
                config.setAutoRetry(false);
                load();
            }
        }

        @Override
        public void onAdShowed() {
            loaded = false;
            if (listener() != null) listener().onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            // The core gives no reason, so the listener always gets code -1 and a fixed message.
            if (listener() != null) listener().onAdShowFailed(new AdError(-1, "show failed"));
        }

        @Override
        public void onAdClicked() {
            if (listener() != null) listener().onAdClicked();
        }

        @Override
        public void onAdClosed() {
            loaded = false;
            if (listener() != null) listener().onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            if (listener() != null) listener().onVideoFinish();
        }

        @Override
        public void onSkippedVideo() {
            if (listener() != null) listener().onSkippedVideo();
        }

        @Override
        public void onRewardFinish() {
            if (listener() != null) listener().onRewardFinish();
        }

        @Override
        public void onStimulateSuccess() {
            if (listener() != null) listener().onStimulateSuccess();
        }
    }
}

/*
 * Wraps a RewardRequest worker from the ad service and adds a five-second request timeout and
 * debug shortcuts. All worker callbacks go through ForwardingAdListener. It cancels the pending
 * timeout when a load or failure arrives, drops the first real result that comes after a timeout
 * has already reported failure, counts shows per position, and shows a one-time tip. The outer
 * class and the listener share the handler, ignoreNextCallback and pendingTip. requestAd starts
 * the timed load, and showAdWithTip sets the tip before the worker shows.
 */
package com.syvetor.drama.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.config.AdEventListener;
import com.syvetor.basis.componentprovider.config.RewardRequest;
import com.syvetor.basis.componentprovider.cache.bean.AdErrorInfo;
import com.syvetor.basis.componentprovider.cache.bean.CacheConfig;
import com.syvetor.basis.componentprovider.cache.bean.RewardInfo;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.SpUtils;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DramaDebug;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DelayUtils;
import unnamed.PrefsCache;

/**
 * 广告加载封装类.
 */

public class AdLoader2 {

    /**
     * Created once in each constructor and never replaced; every other method delegates to it.
     */
    private final RewardRequest loader;
    /**
     * Stays null when the CacheConfig-only constructor is used, until setAdListener runs; the
     * simulated callbacks below check for this.
     */
    private ForwardingAdListener listener;
    /**
     * Created on the constructing thread's Looper; it holds only the request timeout, so
     * removeCallbacksAndMessages(null) cancels just that.
     */
    private Handler handler = new Handler();
    /**
     * Set true once a timeout has reported failure; the next onAdLoaded or onAdFailed from the
     * worker clears it and is not passed on.
     */
    private boolean ignoreNextCallback = false;
    /**
     * Set by showAdWithTip and consumed and cleared by the first following onAdShowed.
     */
    private String pendingTip;

    /**
     * 创建加载类对象.
     *
     * @param params 广告参数。
     */
    public AdLoader2(CacheConfig params) {
        loader = ComponentManager.Companion.getInstance().getAdService().createAdWorker(params);
    }

    /**
     * 创建加载类对象.
     *
     * @param params   广告参数。
     * @param listener 广告事件监听器。
     */
    public AdLoader2(CacheConfig params, AdEventListener listener) {
        loader = ComponentManager.Companion.getInstance().getAdService().createAdWorker(params);
        // The same wrapper is stored for the simulated callbacks and registered on the worker, so
        // both paths share the timeout and ignore logic.
        loader.setAdListener(this.listener = new ForwardingAdListener(loader, listener));
    }

    /**
     * 创建加载类对象.
     *
     * @param context        上下文。
     * @param posID          广告位ID。
     * @param bannerDelegate 广告容器ViewGroup
     * @param listener       广告事件监听器。
     */
    public AdLoader2(Context context, String posID, ViewGroup bannerDelegate, AdEventListener listener) {
        CacheConfig params = new CacheConfig();
        params.setContext(context);
        params.setPositionId(posID);
        params.setBannerContainer(bannerDelegate);
        loader = ComponentManager.Companion.getInstance().getAdService().createAdWorker(params);
        loader.setAdListener(this.listener = new ForwardingAdListener(loader, listener));
    }

    /**
     * 创建加载类对象.
     *
     * @param context  上下文。
     * @param posID    广告位ID。
     * @param listener 广告事件监听器。
     */
    public AdLoader2(Context context, String posID, AdEventListener listener) {
        CacheConfig params = new CacheConfig();
        params.setContext(context);
        params.setPositionId(posID);
        loader = ComponentManager.Companion.getInstance().getAdService().createAdWorker(params);
        loader.setAdListener(this.listener = new ForwardingAdListener(loader, listener));
    }

    /**
     * 预加载广告，延迟时间大于0时延迟执行。
     */
    public static void preload(CacheConfig params, int delayedPreLoadTime) {
        // Each call creates a fresh worker unrelated to any AdLoader2 instance; a delay of zero or
        // less preloads at once.
        if (delayedPreLoadTime > 0) {
            DelayUtils.runDelayed(() -> ComponentManager.Companion.getInstance().getAdService()
                    .createAdWorker(params).preload(), delayedPreLoadTime);
        } else {
            ComponentManager.Companion.getInstance().getAdService().createAdWorker(params).preload();
        }
    }

    /**
     * 设置广告事件监听器.
     */
    public void setAdListener(AdEventListener listener) {
        // Registers the wrapper through the worker's ad params rather than on the worker itself as
        // the constructors do, and replaces any earlier wrapper.
        this.listener = new ForwardingAdListener(loader, listener);
        loader.getAdParams().setAdListener(this.listener);
    }

    /**
     * 加载广告.
     */
    public void loadAd() {
        loader.load();
    }

    /**
     * 请求广告。
     */
    public void requestAd() {
        // Cancels the timeout of an earlier request, so only the latest request is timed.
        handler.removeCallbacksAndMessages(null);
        if (AppContextHolder.isDebug()) {
            // When a stored debug preference equals a decoded value, the real request is skipped
            // and a load success is simulated after a delay; DelayUtils runnables are not on the
            // handler, so later handler clears do not cancel them.
            String status = SpUtils.getInstance().getString(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
            if (status.equals(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }))) {
                // 调试配置命中时，延迟模拟加载成功.
                DelayUtils.runDelayed(() -> reportDelayedLoad(), 2000L);
                return;
            }
        }
        if (AppContextHolder.isDebug() && DramaDebug.isDebugSwitchOn()) {
            //debug模式时，延迟两秒回调加载错误
            DelayUtils.runDelayed(() -> notifyErrorDelayed(), 2000L);
            return;
        }
        // Order matters: the flag is reset after the request so that this request's result is
        // delivered, and the timeout is posted last. Example: with no callback within 5000 ms,
        // notifyTimeout reports failure; if the worker then calls onAdLoaded at 7000 ms, the
        // wrapper clears the flag and drops it.
        loader.requestAd();
        ignoreNextCallback = false;
        // 超过5秒，还没有回调，则判定为错误.
        handler.postDelayed(() -> notifyTimeout(), 5000L);
    }

    /**
     * 判断当前是否有可播放的广告
     *
     * @return true，则有可播放的广告，否则没有可播放的广告。
     */
    public boolean isAdReady() {
        return loader.isReady();
    }

    /**
     * 显示广告.
     */
    public void showAd() {
        loader.show();
    }

    /**
     * 在指定Activity中播放广告。
     *
     * @param forbiddenTip 广告展示时显示的提示。
     */
    public void showAdWithTip(final Activity activity, final String forbiddenTip) {
        // Also cancels any pending request timeout before showing.
        handler.removeCallbacksAndMessages(null);
        if (AppContextHolder.isDebug()) {
            String status = SpUtils.getInstance().getString(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
            // On this debug path the real show is skipped and a show followed by a close is
            // simulated; pendingTip is not updated here.
            if (status.equals(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }))) {
                // 调试配置命中时，模拟广告展示并关闭.
                DelayUtils.runDelayed(() -> releaseAdOnTimeout(), 1L);
                return;
            }
        }
        // Must be stored before showInActivity, because onAdShowed reads it when the worker
        // reports the show.
        this.pendingTip = forbiddenTip;
        loader.showInActivity(activity);
    }

    /**
     * 在指定Activity中播放广告，不显示提示。
     */
    public void showAdWithoutTip(final Activity activity) {
        // A null tip fails the TextUtils.isEmpty check in onAdShowed, so no tip view appears.
        showAdWithTip(activity, null);
    }

    /**
     * 网络可用时预加载广告。
     */
    public void loadIfConnected() {
        // Offline, this returns without preloading and without notifying anyone.
        if (DeviceUtils.getInstance().isNetworkConnected()) {
            loader.preload();
        }
    }

    /**
     * 回收广告
     */
    public void recycleAd() {
        loader.recycle();
    }

    /**
     * 模拟广告展示并关闭的回调。
     */
    private void releaseAdOnTimeout() {
        // Goes through the wrapper, so a simulated show still increments the position counter.
        if (listener != null) {
            listener.onAdShowed();
            listener.onAdClosed();
        }
    }

    /**
     * The failure is reported before the flag is set, so this report reaches the delegate and only
     * the worker's later real result is dropped; the flag is set even when listener is null.
     */
    private void notifyTimeout() {
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        ignoreNextCallback = true;
    }

    /**
     * Unlike notifyTimeout, this leaves ignoreNextCallback untouched.
     */
    private void notifyErrorDelayed() {
        // 此处，要刻意触发广告加载错误回调.
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * If an earlier timeout left ignoreNextCallback true, the wrapper swallows this simulated load
     * as well.
     */
    private void reportDelayedLoad() {
        // 此处，要刻意触发广告加载成功回调.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * A non-static inner class that reads and writes the outer handler, ignoreNextCallback and
     * pendingTip. Each callback calls super and then the delegate, so the delegate must not be
     * null.
     */
    private class ForwardingAdListener extends AdEventListener {
        private final AdEventListener delegate;
        private final RewardRequest loader;

        public ForwardingAdListener(RewardRequest loader, AdEventListener delegate) {
            this.loader = loader;
            this.delegate = delegate;
        }

        @Override
        public void onVideoCached() {
            super.onVideoCached();
            delegate.onVideoCached();
        }

        @Override
        public void onStimulateSuccess() {
            super.onStimulateSuccess();
            delegate.onStimulateSuccess();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Any load outcome cancels the pending timeout before the ignore check, so a late
            // result never triggers a second failure report.
            handler.removeCallbacksAndMessages(null);
            if (ignoreNextCallback) {
                ignoreNextCallback = false;
                return;
            }
            delegate.onAdLoaded();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            delegate.onAdClosed();
        }

        @Override
        public void onSkippedVideo() {
            super.onSkippedVideo();
            delegate.onSkippedVideo();
        }

        @Override
        public void onAdFailed(String errorInfo) {
            super.onAdFailed(errorInfo);
            // Mirrors onAdLoaded: cancels the timeout, then drops this failure if a timeout
            // already reported one.
            handler.removeCallbacksAndMessages(null);
            if (ignoreNextCallback) {
                ignoreNextCallback = false;
                return;
            }
            delegate.onAdFailed(errorInfo);
        }

        @Override
        public void onAdRendered() {
            super.onAdRendered();
            delegate.onAdRendered();
        }

        @Override
        public void onRewardFinish() {
            super.onRewardFinish();
            delegate.onRewardFinish();
        }

        @Override
        public void onVideoFinish() {
            super.onVideoFinish();
            delegate.onVideoFinish();
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            // Shows are counted per position ID, and the count is skipped when the params or the
            // ID is null.
            if (loader.getAdParams() != null && loader.getAdParams().getPositionId() != null) {
                PrefsCache.INSTANCE.incrementCounter(loader.getAdParams().getPositionId());
            }
            if (!TextUtils.isEmpty(pendingTip)) {
                // The tip is attached to whichever activity is on top when the show is reported,
                // not necessarily the one passed to showAdWithTip. pendingTip is cleared even when
                // there is no activity, so a tip is tried at most once.
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    AdTipView adTipView = new AdTipView(activity);
                    adTipView.setTip(getAdParams().getPositionId(), pendingTip, null);
                    adTipView.show(getAdParams().getPositionId());
                }
                pendingTip = null;
            }
            delegate.onAdShowed();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override
        public void onAdShowFailed(AdErrorInfo errorInfo) {
            super.onAdShowFailed(errorInfo);
            delegate.onAdShowFailed(errorInfo);
        }
    }

    /**
     * 直接获得广告参数.
     */
    public CacheConfig getAdParams() {
        return loader.getAdParams();
    }

    /**
     * 获得广告数据.
     */
    public RewardInfo getAdData() {
        return loader.getAdInfo();
    }

    /**
     * 销毁广告.
     */
    public void destroy() {
        loader.destroy();
    }
}

/*
 * Loads one ad source's ad and reports the outcome exactly once, either to its parent chain group
 * or to the outer listener. load() resets the state, starts an optional timeout on the main thread
 * and enters a chain of hooks that falls through from loadAfterInit down to loadNativeAd.
 * Subclasses override one of these hooks and report back through adListener. Success, failure and
 * timeout all pass through the shared finished flag, so only the first of them reaches the chain.
 * show() stores the statistics and calls doShow, and the bidding hooks record the loader's eCPM as
 * a win or a loss.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdStatisticsCache;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdLayFactory;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.adcore.core.bean.AdExtraInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseNativeAdRender;
import unnamed.LogUtils;
import unnamed.MainWorkerHandler;

// One ad source of a position: loads its ad through a network SDK (subclasses) and shows it.
public abstract class AdLoader {
    /**
     * Value of property that marks a bidding source; isBiddingMode compares against it.
     */
    protected static final int PROPERTY_BIDDING = 5;

    protected final String AD_LOG_TAG;
    protected final Context context;
    protected final Application application;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected final IAdListener adListener;
    protected final AdWorkerParams params;
    protected final String positionId;
    protected final String sceneAdId;
    protected final int positionType;
    protected final int property;
    protected final int mutedConfig;
    protected final long bestWaiting;
    protected String ip;
    protected int adStyle;
    protected StatisticsAdBean mStatisticsAdBean;
    protected BaseNativeAdRender<?> nativeAdData;
    /**
     * Written by the timeout task on the main thread; volatile so that reads on any other thread
     * see the write.
     */
    protected volatile boolean isTimeOut;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;
    /** The loader this one competed with (winner or loser), under the names subclasses read. */
    protected AdLoader adLoader, loader, loaderParams;
    /**
     * Set to true only by LoaderListener.onAdLoaded when it wins the finished race.
     */
    protected boolean loadSucceed;

    /**
     * Gets the load result only when parentGroup is null, but always gets the forwarded show,
     * click and reward events; setOuterListener can replace it.
     */
    private IAdListener outerListener;
    /**
     * Makes reporting happen once: onAdLoaded and loadNext both use compareAndSet, so whichever of
     * success, failure or timeout comes first wins and the others are dropped; load() resets it.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private AdLoader nextLoader;
    private AdChainNode parentGroup;
    /**
     * -1 means no price is known yet; the constructor takes the configured value only if it is
     * positive, and setCurADSourceEcpmPrice overwrites it.
     */
    private double ecpm = -1;
    private String sessionId;
    private boolean shown;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        // A null context falls back to the application held by AdConfigHolder; otherwise the
        // application context is cast to Application.
        this.application = context != null ? (Application) context.getApplicationContext() : AdConfigHolder.getApplication();
        this.source = source;
        this.positionConfigItem = item;
        this.outerListener = listener;
        // Subclasses get this internal listener, not the caller's, so every SDK result passes
        // through the finished guard before reaching the chain.
        this.adListener = new LoaderListener();
        this.params = params;
        this.sceneAdId = sceneAdId;
        // A null config item gives a null position id and zero defaults, so a loader can still be
        // built without config.
        this.positionId = item != null ? item.getAdId() : null;
        this.positionType = item != null ? item.getAdPositionType() : 0;
        this.property = item != null ? item.getProperty() : 0;
        this.mutedConfig = item != null ? item.getMuted() : 0;
        this.bestWaiting = item != null ? item.getBestWaiting() : 0;
        this.ip = item != null ? item.getIp() : null;
        this.adStyle = item != null ? item.getAdStyle() : 0;
        // Uses the runtime subclass name, so a subclass named GdtLoader logs under
        // "AdLoader_GdtLoader".
        this.AD_LOG_TAG = "AdLoader_" + getClass().getSimpleName();
        mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setPriority(item != null ? item.getPriorityS() : 0);
        mStatisticsAdBean.setWeight(item != null ? item.getWeightL() : 0);
        mStatisticsAdBean.setAdPositionType(positionType);
        if (item != null) {
            mStatisticsAdBean.setAdPosId(item.getAdPositionID());
            mStatisticsAdBean.setStgId(item.getStgId());
            mStatisticsAdBean.setStgName(item.getStgName());
            mStatisticsAdBean.setCrowdId(item.getCrowdId());
            mStatisticsAdBean.setAdModule(item.getModuleId());
            mStatisticsAdBean.setAdModuleName(item.getModuleName());
            // A configured eCPM of 0 or below leaves ecpm at -1.
            if (item.getEcpm() > 0) ecpm = item.getEcpm();
        }
    }

    // ---- entry points used by the chain ----

    public void load() {
        // Cleared so that a reused loader can report a new result.
        finished.set(false);
        isTimeOut = false;
        // Start stamp in uptime milliseconds; loadNext or onAdLoaded set the finish stamp, and the
        // two together give the request duration.
        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        // bestWaiting is in milliseconds; 0 or below means no timeout is set.
        if (bestWaiting > 0) {
            MainWorkerHandler.postToMainDelayed(() -> {
                // If the ad already loaded or failed, finished is true and the task does nothing.
                // Otherwise the loader is marked timed out and failed, and any later SDK success
                // is dropped by the finished guard.
                if (!finished.get()) {
                    isTimeOut = true;
                    loadFailStat("timeout");
                    loadNext();
                }
            }, bestWaiting);
        }
        // A synchronous throw anywhere in the hook chain becomes a load failure; String.valueOf
        // records "null" when the throwable has no message.
        try {
            loadAfterInit();
        } catch (Throwable t) {
            LogUtils.error(AD_LOG_TAG, String.valueOf(t));
            loadFailStat(String.valueOf(t.getMessage()));
            loadNext();
        }
    }

    public void show(Activity activity) {
        // Set before anything else, so isShow returns true even if doShow fails.
        shown = true;
        // Stores this loader's statistics bean under the position id before showing.
        AdStatisticsCache.getInstance().putStatisticsBean(positionId, mStatisticsAdBean);
        try {
            // Errors from the advertiser event are logged and swallowed so they never stop doShow.
            setAdvertisersEvent();
        } catch (Throwable t) {
            LogUtils.error(AD_LOG_TAG, String.valueOf(t));
        }
        doShow(activity);
    }

    public boolean isShow() {
        return shown;
    }

    /** The worker's screen went to the background. */
    public void pause() {
        onStop();
    }

    public void destroy() {
        onDestroy();
        // Cleared after onDestroy releases it, so later render calls find null and record a show
        // failure.
        nativeAdData = null;
    }

    // ---- hooks for the network loaders ----

    protected void loadAfterInit() {
        // First link of the fall-through chain loadAd → doLoad → startLoad → requestAd →
        // loadNativeAd; a subclass overrides whichever link it needs, and the others pass the call
        // along.
        loadAd();
    }

    /** Loads the SDK ad; loaders override this hook or one of the ones it falls back to. */
    protected void loadAd() {
        doLoad();
    }

    protected void doLoad() {
        startLoad();
    }

    protected void startLoad() {
        requestAd();
    }

    protected void requestAd() {
        loadNativeAd();
    }

    protected void loadNativeAd() {
        // Reached only when no subclass overrides any link in the chain; the loader fails with its
        // class name in the message.
        loadFailStat("no loader for " + getClass().getSimpleName());
        loadNext();
    }

    protected abstract void doShow(Activity activity);

    protected AdSourceType getAdSourceType() {
        // By default the ad kind comes from the banner container and isVideo.
        return AdSourceTypeResolver.resolve(this);
    }

    protected boolean isVideo() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportCache() {
        return false;
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void setAdvertisersEvent() {
    }

    protected void biddingECPMWin(AdLoader other) {
        // All three alias fields point at the competing loader.
        adLoader = loader = loaderParams = other;
        // The winner records its own source type and eCPM as the highest bid.
        mStatisticsAdBean.setBidSourceIdMax(getSource() != null ? getSource().getSourceType() : null);
        mStatisticsAdBean.setBidPriceMax(getEcpm());
        // Records this loader's eCPM as a win for the position type; biddingECPMLoss records the
        // same with false.
        BidRecordManager.getInstance().record(positionType, getEcpm(), true);
    }

    protected void biddingECPMLoss(AdLoader winner) {
        adLoader = loader = loaderParams = winner;
        BidRecordManager.getInstance().record(positionType, getEcpm(), false);
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
        if (nativeAdData != null) nativeAdData.release();
    }

    // ---- helpers for the network loaders ----

    /** Puts nativeAdData into the banner container with the position's feed style. */
    protected void renderNativeView() {
        // Missing params or a missing container records a show failure and renders nothing.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or container");
            return;
        }
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(adStyle, context, container, nativeAdData);
        // Lets a subclass decorate the render; the default returns it unchanged.
        render = wrapperRender(render);
        render.setNativeDate(nativeAdData);
        // Clears the old children so this ad is the only view in the container.
        container.removeAllViews();
        container.addView(render.getAdContainer());
    }

    /** Shows nativeAdData as an interstitial in the activity's content. */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            showFailStat("no native ad or activity");
            return;
        }
        // The activity's content frame; the interstitial is added on top without removing existing
        // children, unlike the banner path.
        ViewGroup root = activity.findViewById(android.R.id.content);
        IInteractionAdRender render = NativeAdLayFactory.getInteractionRender(adStyle, activity, root, nativeAdData);
        render = wrapperRender(render);
        render.setNativeDate(nativeAdData);
        root.addView(render.getAdContainer());
    }

    /** This loader failed: the chain goes on with the next one. */
    protected void loadNext() {
        // A loader fails at most once. Later calls, such as a timeout after an SDK error or a
        // failure after a success, return without doing anything.
        if (!finished.compareAndSet(false, true)) return;
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        // Inside a group, the group decides which loader comes next; a standalone loader reports
        // the last recorded error message to the outer listener.
        if (parentGroup != null) {
            parentGroup.onLoaderFailed(this);
        } else if (outerListener != null) {
            outerListener.onAdFailed(mStatisticsAdBean.getErrorMsg());
        }
    }

    protected void loadFailStat(String msg) {
        LogUtils.warn(AD_LOG_TAG, positionId + " load failed: " + msg);
        mStatisticsAdBean.setErrorMsg(msg);
    }

    protected void loadFailStat(int code, String msg) {
        // For example, code 40020 and "no fill" are recorded as "40020-no fill".
        loadFailStat(code + "-" + msg);
    }

    protected void showFailStat(String msg) {
        LogUtils.warn(AD_LOG_TAG, positionId + " show failed: " + msg);
        // Writes to the same error field as load failures, so the last failure of either kind is
        // kept.
        mStatisticsAdBean.setErrorMsg(msg);
    }

    protected void debugToast(String msg) {
        // Shows the toast only in debug config and only when a context exists.
        if (AdConfigHolder.isDebug() && context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected String makeRewardCallbackUserid() {
        return AdConfigHolder.getUserId();
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    protected String makeRewardCallbackExtraData(boolean urlEncode) {
        // Holds positionId, sceneAdId and sessionId; a JSON error is swallowed, leaving whatever
        // keys were already added.
        JSONObject json = new JSONObject();
        try {
            json.put("positionId", positionId);
            json.put("sceneAdId", sceneAdId);
            json.put("sessionId", getSessionId());
        } catch (Exception ignored) {
        }
        String data = json.toString();
        // Uri.encode percent-encodes the JSON so it can be placed in a URL.
        return urlEncode ? android.net.Uri.encode(data) : data;
    }

    protected void setCurADSourceEcpmPrice(Double price) {
        // A null price keeps the previous eCPM; otherwise the same price goes to ecpm and to both
        // statistics fields.
        if (price == null) return;
        ecpm = price;
        mStatisticsAdBean.setAdEcpm(price);
        mStatisticsAdBean.setAdEcpmReveal(price);
    }

    protected void setCurADSourceEcpmPrice(double price) {
        setCurADSourceEcpmPrice(Double.valueOf(price));
    }

    // ---- state read by the chain / reporters ----

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        // The session id is mirrored into the statistics bean.
        mStatisticsAdBean.setSessionId(sessionId);
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** Bidding loaders count with their bid price, the others with the configured ecpm. */
    public double getEcpmByProperty() {
        return ecpm;
    }

    public int getEcpmIndex() {
        // Returns -1 when there is no config item.
        return positionConfigItem != null ? positionConfigItem.getPriorityS() : -1;
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_BIDDING;
    }

    public boolean isMultilevelMode() {
        // Bidding sources are never multilevel; for example, property 5 returns false whatever
        // eCPM is configured.
        return !isBiddingMode() && positionConfigItem != null && positionConfigItem.getEcpm() > 0;
    }

    public boolean isBiddingStatusS2sGetPriceSuccess() {
        return false;
    }

    /** A cached loader handed to another worker reports to that worker's listener. */
    public void setOuterListener(IAdListener listener) {
        outerListener = listener;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdChainNode getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    /**
     * Package-private: only the chain classes attach a loader to its group.
     */
    void setParentGroup(AdChainNode group) {
        this.parentGroup = group;
    }

    public BaseNativeAdRender<?> getNativeADData() {
        return nativeAdData;
    }

    // The listener handed to subclasses: reports load results to the chain, forwards the rest.
    private final class LoaderListener implements IAdListener2 {
        @Override
        public void onAdLoaded() {
            // The first success stamps the finish time, sets loadSucceed and notifies the group or
            // the outer listener; a success after a failure or timeout is dropped.
            if (!finished.compareAndSet(false, true)) return;
            loadSucceed = true;
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            if (parentGroup != null) parentGroup.onLoaderLoaded(AdLoader.this);
            else if (outerListener != null) outerListener.onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            // Records the message first; loadNext then ignores the failure if the loader has
            // already finished.
            loadFailStat(msg);
            loadNext();
        }

        @Override
        public void onAdShowed() {
            if (outerListener != null) outerListener.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            if (outerListener != null) outerListener.onAdShowFailed();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // Listeners that implement IAdListener2 get the error details; plain listeners get the
            // no-argument callback.
            showFailStat(String.valueOf(errorInfo));
            if (outerListener instanceof IAdListener2) ((IAdListener2) outerListener).onAdShowFailed(errorInfo);
            else onAdShowFailed();
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            // Only listeners that implement IAdListener2 receive this; other listeners are
            // skipped.
            if (outerListener instanceof IAdListener2) ((IAdListener2) outerListener).onStimulateFail(errorInfo);
        }

        @Override
        public void onAdExtraReward(AdExtraInfo extraInfo) {
            if (outerListener instanceof IAdListener2) ((IAdListener2) outerListener).onAdExtraReward(extraInfo);
        }

        @Override
        public void onAdClicked() {
            if (outerListener != null) outerListener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            if (outerListener != null) outerListener.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            if (outerListener != null) outerListener.onVideoFinish();
        }

        @Override
        public void onSkippedVideo() {
            if (outerListener != null) outerListener.onSkippedVideo();
        }

        @Override
        public void onRewardFinish() {
            if (outerListener != null) outerListener.onRewardFinish();
        }

        @Override
        public void onStimulateSuccess() {
            if (outerListener != null) outerListener.onStimulateSuccess();
        }
    }
}

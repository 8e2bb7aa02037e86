/*
 * Loads and shows a bidding splash ad through the SDK's TTAdNative. When the position config turns
 * on icon mode, the shown splash view is handed to the shared SplashClickEyeManager so it can
 * shrink into a small floating view. loadAd builds an AdSlot with createAdSlot and requests a
 * splash. On render success it stores the CSJSplashAd in splashAd and wires its show, click and
 * close callbacks to adListener; a load or render failure moves on through loadNext. doShow then
 * draws the stored ad into the banner container and, in icon mode, registers a
 * SplashClickEyeHelper as the SDK's click-eye listener. The stored ad also feeds the reflected
 * bidding info and getAdReflectionObject, so these have nothing to read before a render succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * Splash variant of CsjBiddingAdLoader. useIcon is fixed at construction and chooses between this
 * class's own slot and click-eye handling or the superclass slot with plain display.
 */
public class SplashAdWorker2 extends CsjBiddingAdLoader {

    /**
     * Set only in onSplashRenderSuccess and null until then. doShow, reflectBiddingInfo and
     * getAdReflectionObject all read it.
     */
    private CSJSplashAd splashAd;

    /**
     * Built anew on each doShow in icon mode that has a splash view, replacing any earlier helper.
     */
    private SplashClickEyeHelper clickEyeHelper;

    /**
     * Holds the shared singleton, but only after setupClickEye has run. logClickEyeState treats
     * null as click eye never set up and logs nothing in icon mode.
     */
    private SplashClickEyeManager clickEyeManager;

    private final boolean useIcon;

    public SplashAdWorker2(Context c, final AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String requestId) {
        super(c, loader, positionConfigItem, listener, params, requestId);
        // Read once, so later changes to the config item do not affect this worker.
        useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected AdSlot createAdSlot() {
        long currentTime = System.currentTimeMillis();
        AdSlot result;
        // In icon mode the slot is built here so the requested image size can follow the
        // container. Otherwise the superclass slot is used unchanged.
        if (useIcon) {
            // 1080x1920 stays as the requested size when params supply no container.
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            int width = 0, height = 0;
            if (container != null) {
                width = container.getWidth();
                height = container.getHeight();
                // A container that is not laid out yet reports zero size, so both sides fall back
                // to the app screen. Example: a 1080x0 container on a 1080x2340 screen requests
                // 1080x2340, because one bad side replaces both.
                if (width <= 0 || height <= 0) {
                    width = ScreenUtils.getAppScreenWidth();
                    height = ScreenUtils.getAppScreenHeight();
                }
                builder.setImageAcceptedSize(width, height);
            }
            // adMarkup comes from the superclass and is attached only when non-empty, so a slot
            // built without it carries no bid.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            // Gives the superclass a chance to add its settings before build, so icon-mode slots
            // get them too.
            applyBiddingParams(builder);
            result = builder.build();
        } else {
            result = super.createAdSlot();
        }

        long timeCost = System.currentTimeMillis() - currentTime;
        if (timeCost > 1699524437743L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * SDK listener for the click-eye phase. Readiness starts the shrink animation through the
     * shared manager, and closing clears the manager's data. The Activity is held through a
     * SoftReference, so every use checks that it is still reachable.
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {
        private static final String CLICK_EYE_TAG = StringDecoder.decode(new byte[]{},
                new byte[]{});

        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View view;
        /**
         * Comes from params.isShouldShowTTSplashAnim(). When false, showClickEye returns early and
         * no floating view is drawn.
         */
        private boolean showAnim = false;

        public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup container, View view, boolean showAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.view = view;
            this.showAnim = showAnim;
        }

        /**
         * Returns without effect once the soft reference has been cleared.
         */
        private void finishActivity() {
            long currentTime = System.currentTimeMillis();
            if (activityRef.get() == null) {
                long timeCost = System.currentTimeMillis() - currentTime;
                if (timeCost > 1699524437742L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            activityRef.get().finish();
            long timeCost = System.currentTimeMillis() - currentTime;
            if (timeCost > 1699524437742L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * The null check below is on the field this.splashAd, but the callback uses this
         * parameter, which shadows the field inside the anonymous class.
         */
        private void showClickEye(CSJSplashAd splashAd) {
            long currentTime = System.currentTimeMillis();
            Activity clickActivity = activityRef.get();
            // Needs a live Activity, a stored ad and a container. If any is missing, nothing is
            // animated.
            if (clickActivity != null && this.splashAd != null && container != null) {
                if (!showAnim) {
                    long timeCost = System.currentTimeMillis() - currentTime;
                    if (timeCost > 1699524437743L) {
                        System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
                // The manager animates the splash view into the container. Only on success is the
                // SDK asked to draw its click-eye view there; a failure ignores the error code.
                clickEyeManager.startClickEyeAnimation(view, container, new SplashClickEyeManager.ClickEyeCallback() {
                    @Override
                    public void onClickEyeShown() {
                        long currentTime = System.currentTimeMillis();
                        splashAd.showSplashClickEyeView(container);
                        // The manager's saved splash info is dropped once the SDK view has taken
                        // over the container.
                        SplashClickEyeManager.getInstance().clearClickEyeData();
                        long timeCost = System.currentTimeMillis() - currentTime;
                        if (timeCost > 1699524437742L) {
                            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onClickEyeShowFailed(int error) {
                        long currentTime = System.currentTimeMillis();
                        long timeCost = System.currentTimeMillis() - currentTime;
                        if (timeCost > 1699524437742L) {
                            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
                long timeCost = System.currentTimeMillis() - currentTime;
                if (timeCost > 1699524437743L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            long timeCost = System.currentTimeMillis() - currentTime;
            if (timeCost > 1699524437743L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            long currentTime = System.currentTimeMillis();
            LogUtils.debugMessage(CLICK_EYE_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            clickEyeManager.setSupportClickEye(true);
            showClickEye(splashAd);
            long timeCost = System.currentTimeMillis() - currentTime;
            if (timeCost > 1699524437743L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long currentTime = System.currentTimeMillis();
            LogUtils.debugMessage(CLICK_EYE_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long timeCost = System.currentTimeMillis() - currentTime;
            if (timeCost > 1699524437743L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long currentTime = System.currentTimeMillis();
            LogUtils.debugMessage(CLICK_EYE_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            clickEyeManager.isClickEyeShowing();
            // Together with the clear in onSplashAdClose, this leaves the manager empty after the
            // floating view is closed.
            clickEyeManager.clearClickEyeData();
            long timeCost = System.currentTimeMillis() - currentTime;
            if (timeCost > 1699524437743L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Runs only when both the ad and its view exist. Otherwise no helper is registered and
     * clickEyeManager keeps its previous value, which is null on a first call.
     */
    private void setupClickEye(Activity activity, CSJSplashAd splashAd, View clickView) {
        long currentTime = System.currentTimeMillis();
        if (splashAd != null && clickView != null) {
            // Uses the same banner container that doShow drew into, so the floating view appears
            // in that container.
            clickEyeHelper = new SplashClickEyeHelper(activity, splashAd, params.getBannerContainer(), clickView, params.isShouldShowTTSplashAnim());
            splashAd.setSplashClickEyeListener(clickEyeHelper);
            clickEyeManager = SplashClickEyeManager.getInstance();
            // Gives the manager the splash, the view to shrink and the Activity's decor view that
            // contains it.
            clickEyeManager.setSplashInfo(splashAd, clickView, activity.getWindow().getDecorView());
            long timeCost = System.currentTimeMillis() - currentTime;
            if (timeCost > 1699524437743L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        long timeCost = System.currentTimeMillis() - currentTime;
        if (timeCost > 1699524437743L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return;
    }

    /**
     * Called from onSplashAdClose before any clearing, so it reports the state at close time. In
     * debug mode a toast appears only when icon mode was set up but no floating view is showing.
     */
    private void logClickEyeState() {
        long currentTime = System.currentTimeMillis();
        if (useIcon && clickEyeManager != null) {
            boolean isShow = clickEyeManager.isClickEyeShowing();
            String msg = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + isShow;
            LogUtils.warn(null, msg);
            if (AdConfigHolder.isDebugMode() && !isShow) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            LogUtils.debugMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long timeCost = System.currentTimeMillis() - currentTime;
        if (timeCost > 1699524437743L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long currentTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        TTAdNative ttAdNative = createTTAdNative();
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                long renderTime = System.currentTimeMillis();
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Stored before onAdLoaded fires, so a listener that shows the ad right away finds
                // it in doShow.
                splashAd = csjSplashAd;
                // Passes the ad's media extra info to the superclass before the load is reported.
                applyRequestIds(csjSplashAd.getMediaExtraInfo());
                // adListener may be null, and every callback here checks it before use.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // 4: download interaction type
                if (csjSplashAd.getInteractionType() == 4) {
                    // Download events for the app-download interaction type are routed through
                    // this worker.
                    csjSplashAd.setDownloadListener(new AppDownloadListener(SplashAdWorker2.this));
                }
                // Registered at render time, before doShow draws the ad, so the first show event
                // is not missed.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long currentTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long timeCost = System.currentTimeMillis() - currentTime;
                        if (timeCost > 1699524437742L) {
                            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long currentTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long timeCost = System.currentTimeMillis() - currentTime;
                        if (timeCost > 1699524437742L) {
                            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        long currentTime = System.currentTimeMillis();
                        LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + i);
                        // Logs the click-eye state before the clear below can change it.
                        logClickEyeState();
                        // close types 2 and 4 also report the video as finished
                        if (i == 1) {
                            LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            if (adListener != null) adListener.onAdClosed();
                        } else if (i == 2 || i == 4) {
                            LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                                adListener.onAdClosed();
                            }

                        } else if (i == 3) {
                            LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            if (adListener != null) adListener.onAdClosed();
                        } else {
                            if (adListener != null) adListener.onAdClosed();
                        }

                        // In icon mode the manager's data is dropped only when no floating view is
                        // showing. If one is showing, the data stays for the helper's callbacks.
                        boolean isShowClickEye = SplashClickEyeManager.getInstance().isClickEyeShowing();
                        if ((useIcon && !isShowClickEye)) {
                            SplashClickEyeManager.getInstance().clearClickEyeData();
                        }


                        long timeCost = System.currentTimeMillis() - currentTime;
                        if (timeCost > 1699524437742L) {
                            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
                long renderCost = System.currentTimeMillis() - renderTime;
                if (renderCost > 1699524437742L) {
                    System.out.println(renderCost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadSuccess() {
                long currentTime = System.currentTimeMillis();
                long timeCost = System.currentTimeMillis() - currentTime;
                if (timeCost > 1699524437742L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long currentTime = System.currentTimeMillis();
                // loadNext runs before the failure is recorded. The recorded text is the error
                // code, a decoded separator and the SDK message.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + csjAdError.getMsg());
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeCost = System.currentTimeMillis() - currentTime;
                if (timeCost > 1699524437742L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long currentTime = System.currentTimeMillis();
                // A render failure is handled exactly like a load failure, and splashAd stays
                // unset.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + csjAdError.getMsg());
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long timeCost = System.currentTimeMillis() - currentTime;
                if (timeCost > 1699524437742L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        }, 5000); //超时时间
        long timeCost = System.currentTimeMillis() - currentTime;
        if (timeCost > 1699524437743L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTime = System.currentTimeMillis();
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                LogUtils.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The view handed to click eye is the SDK's splash view, read after showSplashView
                // has placed it in the container.
                setupClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                LogUtils.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        long timeCost = System.currentTimeMillis() - currentTime;
        if (timeCost > 1699524437743L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTime = System.currentTimeMillis();
        // Always SPLASH, whatever the mode.
        AdSourceType result = AdSourceType.SPLASH;
        long timeCost = System.currentTimeMillis() - currentTime;
        if (timeCost > 1699524437743L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTime = System.currentTimeMillis();
        // Throwables from the reflection chain pass straight to the caller.
        JSONObject result = reflectBiddingInfo();
        long timeCost = System.currentTimeMillis() - currentTime;
        if (timeCost > 1699524437743L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Reads a field of splashAd, then a field of that object, then calls a method on it and casts
     * the result to JSONObject. The member names come from StringDecoder. A missing member or a
     * result that is not a JSONObject throws instead of returning null.
     */
    protected JSONObject reflectBiddingInfo() throws Throwable {
        long currentTime = System.currentTimeMillis();
        JSONObject result = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd)
                .field(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .get())
                .field(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .get();
        long timeCost = System.currentTimeMillis() - currentTime;
        if (timeCost > 1699524437743L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    protected String getBiddingToken() {
        long currentTime = System.currentTimeMillis();
        // Builds a fresh slot exactly as loadAd does, so in icon mode the token request carries
        // the current container size.
        AdSlot adSlot = createAdSlot();
        String result = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 3);
        long timeCost = System.currentTimeMillis() - currentTime;
        if (timeCost > 1699524437743L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    protected Object getAdReflectionObject() {
        long currentTime = System.currentTimeMillis();
        // Null until a render has succeeded.
        Object result = splashAd;
        long timeCost = System.currentTimeMillis() - currentTime;
        if (timeCost > 1699524437743L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}

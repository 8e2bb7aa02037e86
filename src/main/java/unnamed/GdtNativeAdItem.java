/*
 * Adapts a GDT unified native ad (NativeUnifiedADData) to the BaseNativeAdRender contract. It
 * exposes the ad's description, title, icon and image fields through the base getters, builds a
 * MediaView for video-pattern ads, and binds the ad to a NativeAdContainer in the host layout.
 * renderViews only binds media when the mediaView field is set, so createAdView must run before
 * renderViews for a video to play. renderViews also routes SDK click, exposure and error events to
 * the base dispatchers and the statistics reporter, and release destroys the ad data. Most methods
 * time themselves and print only when the elapsed time passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

// 用于渲染GDT的信息流广告
public class GdtNativeAdItem extends BaseNativeAdRender<NativeUnifiedADData> {

    /**
     * Starts as whatever the caller passed, possibly null. The first media binding replaces null
     * with a default built option, and later bindings reuse it.
     */
    private VideoOption videoOption;
    /**
     * Set only by createAdView for pattern type 2. Its presence is what makes renderViews bind
     * video playback.
     */
    private MediaView mediaView;
    /**
     * slotId, adKey and scene are used only to tag the error report sent from onADError.
     */
    private final String slotId;
    private final String adKey;
    private final String scene;
    /**
     * Side length of the click target view, 15sp converted to pixels once at class load through
     * PixelUtils.sp2px.
     */
    private static final int overlaySize = PixelUtils.sp2px(15.0F);

    /**
     * Delegates with a null VideoOption, so a default option is built later if the ad turns out to
     * need media binding.
     */
    public GdtNativeAdItem(NativeUnifiedADData adData, String slotId, String adKey, String scene, IAdListener iAdListener) {
        this(adData, null, slotId, adKey, scene, iAdListener);
    }

    public GdtNativeAdItem(NativeUnifiedADData adData, VideoOption videoOption, String slotId, String adKey, String scene, IAdListener iAdListener) {
        super(adData, iAdListener);
        this.slotId = slotId;
        this.adKey = adKey;
        this.scene = scene;
        this.videoOption = videoOption;
    }

    /**
     * 向上查找已有的NativeAdContainer，最多查找6层父布局
     */
    private NativeAdContainer findAdContainer(ViewGroup group) {

        long startMillis = System.currentTimeMillis();

        // The search starts at the group's parent, not the group itself, so a container passed in
        // directly is not matched.
        ViewParent parent = group.getParent();
        // Six iterations check the parent and up to five further ancestors, each one level higher
        // than the last.
        for (int i = 0; i <= 5; i++) {
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer found = (NativeAdContainer) parent;

                long costMillis = System.currentTimeMillis() - startMillis;
                if (costMillis > 1699524437795L) {
                    System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return found;
            }
            // The top of the view tree has been reached before finding a container, so the search
            // ends and null is returned.
            if (parent == null) {
                break;
            }
            parent = parent.getParent();
        }

        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437795L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getAdId() {

        long startMillis = System.currentTimeMillis();

        // The ad id reported here is the ad's description text from the SDK, not a separate
        // identifier.
        String adId = adData.getDesc();

        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437795L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    @Override
    public String getAdChannel() {

        long startMillis = System.currentTimeMillis();

        // The channel is whatever StringDecoder returns for these fixed arguments, so it is the
        // same for every instance.
        String channel = StringDecoder.decode(new byte[]{}, new byte[]{});

        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437796L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    @Override
    public void release() {

        long startMillis = System.currentTimeMillis();

        // Any exception from the SDK's destroy is swallowed, so release never throws because of
        // the ad data.
        if (adData != null) {
            try {
                adData.destroy();
            } catch (Exception e) {

            }
        }

        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437795L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPlaceholderRes() {

        long startMillis = System.currentTimeMillis();

        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437795L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns 0, a value Android never assigns as a resource id, so no placeholder resource is
        // offered.
        return 0;
    }

    @Override
    protected void renderViews(@NonNull final ViewGroup container, @NonNull List<View> clickableViews) {

        long startMillis = System.currentTimeMillis();

        if (container == null && clickableViews != null && clickableViews.size() > 0) {

            long duration = System.currentTimeMillis() - startMillis;
            if (duration > 1699524437795L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final Context ctx = container.getContext();

        // An existing NativeAdContainer among the ancestors is reused, and the SDK then binds the
        // caller's clickable views directly.
        NativeAdContainer adContainer = findAdContainer(container);

        List<View> finalActionViews = clickableViews;
        // With no container above, the item builds its own container and a small proxy click
        // target instead of binding the caller's views.
        if (adContainer == null) {

            adContainer = new NativeAdContainer(ctx);
            // The -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the new container fills
            // the host in both dimensions.
            container.addView(adContainer, -1, -1);

            // Only this proxy view is registered with the SDK as clickable, so the list passed to
            // bindAdToView holds exactly one view.
            View clickView = new View(ctx);
            finalActionViews = new ArrayList<>();

            finalActionViews.add(clickView);

            final int l = overlaySize;
            // The proxy is an overlaySize by overlaySize square inside the new container.
            adContainer.addView(clickView, l, l);

            // Requires a non-empty clickableViews list; only its first view is wired, and any
            // other views in the list get no forwarding listener.
            clickableViews.get(0).setOnClickListener(v -> {

                long innerStart = System.currentTimeMillis();

                // Clicking the proxy lets the SDK see the click on a view it registered, and the
                // tap is then reported to SensorsData auto tracking.
                clickView.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                long innerDuration = System.currentTimeMillis() - innerStart;
                if (innerDuration > 1699524437796L) {
                    System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        // Logs the size of the caller's list, even when the SDK was bound to the single proxy view
        // instead.
        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickableViews.size());

        // 绑定需要渲染的view
        adData.bindAdToView(ctx, adContainer, null, finalActionViews);

        // The listener is set after bindAdToView, and its callbacks feed the base-class
        // dispatchers.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {

                long innerStart = System.currentTimeMillis();

                // Forwards an SDK click to the base dispatcher, which notifies the IAdListener
                // given at construction.
                dispatchClick();

                long innerDuration = System.currentTimeMillis() - innerStart;
                if (innerDuration > 1699524437795L) {
                    System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {

                long innerStart = System.currentTimeMillis();

                // Builds the report message from the numeric error code and the SDK message,
                // joined by a decoded separator.
                String message = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // Reports with type code 1 and this item's slot, key and scene.
                StatisticsManager.getInstance(AdConfigHolder.getContext()).reportAdInfo(
                        1,
                        slotId, adKey, scene,
                        message);

                long duration = System.currentTimeMillis() - innerStart;
                if (duration > 1699524437795L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {

                long innerStart = System.currentTimeMillis();

                // An SDK exposure is what counts as shown; nothing is dispatched at bind time.
                dispatchShown();

                long innerDuration = System.currentTimeMillis() - innerStart;
                if (innerDuration > 1699524437795L) {
                    System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {

                // Status changes are timed but otherwise ignored.
                long innerStart = System.currentTimeMillis();

                long innerDuration = System.currentTimeMillis() - innerStart;
                if (innerDuration > 1699524437795L) {
                    System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // 判断是否是视频广告，如果是需要手动处理视频，否则不需要调用下面的代码
        if (null != mediaView) {

            // A null option is defaulted once and stored back in the field, so a later bind reuses
            // the same instance.
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }

            // Every media callback below only measures its own duration, so video playback state
            // is not forwarded anywhere.
            adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                    long innerStart = System.currentTimeMillis();

                    long duration = System.currentTimeMillis() - innerStart;
                    if (duration > 1699524437795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {

                    long innerStart = System.currentTimeMillis();

                    long duration = System.currentTimeMillis() - innerStart;
                    if (duration > 1699524437795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {

                    long innerStart = System.currentTimeMillis();

                    long duration = System.currentTimeMillis() - innerStart;
                    if (duration > 1699524437795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int i) {

                    long innerStart = System.currentTimeMillis();

                    long duration = System.currentTimeMillis() - innerStart;
                    if (duration > 1699524437795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {

                    long innerStart = System.currentTimeMillis();

                    long duration = System.currentTimeMillis() - innerStart;
                    if (duration > 1699524437795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {

                    long innerStart = System.currentTimeMillis();

                    long duration = System.currentTimeMillis() - innerStart;
                    if (duration > 1699524437795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {

                    long innerStart = System.currentTimeMillis();

                    long duration = System.currentTimeMillis() - innerStart;
                    if (duration > 1699524437795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {

                    long innerStart = System.currentTimeMillis();

                    long duration = System.currentTimeMillis() - innerStart;
                    if (duration > 1699524437795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {

                    long innerStart = System.currentTimeMillis();

                    long duration = System.currentTimeMillis() - innerStart;
                    if (duration > 1699524437795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {

                    long innerStart = System.currentTimeMillis();

                    long duration = System.currentTimeMillis() - innerStart;
                    if (duration > 1699524437795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {

                    long innerStart = System.currentTimeMillis();

                    long duration = System.currentTimeMillis() - innerStart;
                    if (duration > 1699524437795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long duration = System.currentTimeMillis() - startMillis;
        if (duration > 1699524437795L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getTrackingUrls() {

        long startMillis = System.currentTimeMillis();

        // commonParams is inherited and filled only on the first call. Later calls return the same
        // cached list, even if the ad's images change.
        if (commonParams == null) {
            commonParams = new ArrayList<>();
            // A multi-image ad contributes all its image URLs. With a null or empty list, the
            // single getImgUrl value is added instead, whatever it returns, so the list holds at
            // least one entry.
            List<String> imgs = ((NativeUnifiedADData) adData).getImgList();
            if (imgs != null && !imgs.isEmpty()) {
                commonParams.addAll(imgs);
            } else {
                commonParams.add(adData.getImgUrl());
            }
        }

        List<String> trackingUrls = commonParams;
        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437796L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return trackingUrls;
    }

    @Override
    public String getEventId() {
        long startMillis = System.currentTimeMillis();

        // The event id returned here is the ad's icon URL.
        String iconUrl = adData.getIconUrl();

        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437795L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getExtraJson() {

        long startMillis = System.currentTimeMillis();

        // Like getAdChannel, this is the StringDecoder output for fixed arguments and does not
        // depend on the ad.
        String extra = StringDecoder.decode(new byte[]{}, new byte[]{});

        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437796L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extra;
    }

    @Override
    public String getAdSource() {

        long startMillis = System.currentTimeMillis();

        // The source reported here is the ad's title.
        String title = adData.getTitle();

        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437796L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public View createAdView() {

        long startMillis = System.currentTimeMillis();

        // Pattern type 2 gets a MediaView. Every other pattern returns null, so renderViews binds
        // no media for it.
        if (adData.getAdPatternType() == 2) {
            // Created once with the application context from AdConfigHolder and returned again on
            // later calls.
            if (mediaView == null) {
                mediaView = new MediaView(AdConfigHolder.getContext());
            }

            MediaView mediaView2 = mediaView;

            long costMillis = System.currentTimeMillis() - startMillis;
            if (costMillis > 1699524437796L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mediaView2;
        }

        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437796L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 准备view
     *
     * @param container
     * @param customView 实际的可点击View
     */
    @Override
    protected void prepareView(@NonNull final ViewGroup container, @NonNull View customView) {

        long startMillis = System.currentTimeMillis();

        // Reflection checks whether BaseNativeAdRender declares a method with the decoded name
        // taking (ViewGroup, List). getDeclaredMethod looks only at that class, not at its
        // superclasses.
        boolean sdkVersionRight = true;
        try {
            BaseNativeAdRender.class.getDeclaredMethod(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException ignore) {
            ignore.printStackTrace();
            sdkVersionRight = false;
        }

        // When that method is absent, the ad is rendered here directly with a one-item list
        // holding customView. When it exists, this method does nothing beyond timing.
        if (!sdkVersionRight) {

            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(customView);
            renderViews(container, views);
        }

        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437795L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAppVersion() {

        long startMillis = System.currentTimeMillis();

        // getAppMiitInfo is called up to three times. The SDK's app name wins when present and
        // non-empty; otherwise the ad title is returned.
        if (adData.getAppMiitInfo() != null && !TextUtils.isEmpty(adData.getAppMiitInfo().getAppName())) {
            String appName = adData.getAppMiitInfo().getAppName();

            long costMillis = System.currentTimeMillis() - startMillis;
            if (costMillis > 1699524437795L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        }

        String title = adData.getTitle();

        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437795L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isVideoAd() {

        long startMillis = System.currentTimeMillis();

        // The flag returned here is the SDK's app-ad check, not the video pattern type that
        // createAdView uses.
        boolean appAd = adData.isAppAd();

        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1699524437796L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appAd;
    }

}

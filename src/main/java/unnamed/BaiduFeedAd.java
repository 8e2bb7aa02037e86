/*
 * Adapts one Baidu NativeResponse to the base native-ad renderer. The getters map response fields
 * onto the renderer's accessors, often under names that differ from what they return. renderViews
 * registers views with the Baidu SDK and forwards exposure and click callbacks to dispatchShown
 * and dispatchClick. createAdView lazily builds a video view and needs the Context stored by the
 * constructor. prepareView uses a reflection lookup on the base class to decide whether it calls
 * renderViews itself with only the main view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduFeedAd extends BaseNativeAdRender<NativeResponse> {

    /**
     * Built once by createAdView and reused on later calls; stays null for ads without a playable
     * video or when no context was set.
     */
    protected XNativeView nativeView;
    private Context context;

    /**
     * The base constructor runs first, so adData and the listener are set before the context is
     * stored.
     */
    public BaiduFeedAd(Context context,NativeResponse adData, IAdListener listener) {
        super(adData, listener);
        setContext(context);
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        // Returns the response's description text, not an identifier field.
        String desc = adData.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getAdChannel() {
        long startTime = System.currentTimeMillis();
        // The channel comes from a fixed decoded string, so it is the same for every instance and
        // every ad.
        String channel = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The stored context is read only by createAdView; storing null makes that method return null.
     */
    public void setContext(Context context) {
        long startTime = System.currentTimeMillis();
        this.context = context;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPlaceholderRes() {
        long startTime = System.currentTimeMillis();
        // Always the module's Baidu logo mipmap, whatever the ad content is.
        int logoRes = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoRes;
    }

    @Override
    protected void renderViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // Nothing is registered when there is no ad or no click view, so no exposure or click
        // callback can fire for this call.
        if (adData == null || clickViews == null || clickViews.size() <= 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437617L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With no container, the first click view is used when it is a ViewGroup, otherwise its
        // parent; a detached non-group view leaves container null, and that null is passed on to
        // registerViewForInteraction.
        if (container == null) {
            View  view = clickViews.get(0);
            // Example: clickViews holds a single Button whose parent is a LinearLayout, so the
            // LinearLayout becomes the container and exposure view.
            if (view instanceof ViewGroup) {
                container = (ViewGroup)view;
            } else
             if (view.getParent() != null) {
                container = (ViewGroup) view.getParent();
            } else {
                container = null;
            }
        }

        // the resolved container is the view reported for impressions
        final View exposureView = container;
        ((NativeResponse) adData).registerViewForInteraction(container, clickViews,
                clickViews, new NativeResponse.AdInteractionListener() {
                    // The same clickViews list is passed as both the clicked views and the
                    // creative views. container is reassigned above, so the anonymous listener can
                    // only capture the final copy held in exposureView.
                    @Override
                    public void onADExposed() {
                        long callbackStart = System.currentTimeMillis();
                        LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ((NativeResponse) adData).recordImpression(exposureView);
                        // dispatchShown runs after recordImpression, so the base class is notified
                        // only once the impression has been handed to the SDK for the resolved
                        // view.
                        dispatchShown();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1699524437616L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onADExposureFailed(int i) {
                        long callbackStart = System.currentTimeMillis();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1699524437616L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onADStatusChanged() {
                        long callbackStart = System.currentTimeMillis();
                        LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1699524437616L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClick() {
                        long callbackStart = System.currentTimeMillis();
                        LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The only callback that forwards a click; onAdUnionClick below only logs.
                        dispatchClick();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1699524437616L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long callbackStart = System.currentTimeMillis();
                        LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1699524437616L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdDescription() {
        long startTime = System.currentTimeMillis();
        // Logs and returns the Baidu logo URL rather than a text description, reading it from the
        // response twice.
        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adData.getBaiduLogoUrl());
        String baiduLogoUrl = adData.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public List<String> getTrackingUrls() {
        long startTime = System.currentTimeMillis();
        // The list is built on the first call and cached in commonParams; later calls return that
        // same list object, and an ad with no image URLs caches an empty list.
        if (commonParams == null) {
            commonParams = new ArrayList<String>();
            // A non-empty main image wins; the multi-picture list is used only when the main image
            // URL is null or empty. Example: empty main URL and three multi-picture URLs give a
            // list of those three.
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                commonParams.add(adData.getImageUrl());
            } else if (((NativeResponse)adData).getMultiPicUrls() != null && ((NativeResponse)adData).getMultiPicUrls().size() > 0) {
                commonParams.addAll(((NativeResponse)adData).getMultiPicUrls());
            }
        }
        List<String> urls = commonParams;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    @Override
    public String getEventId() {
        long startTime = System.currentTimeMillis();
        // Returns the ad's icon URL, not an event identifier.
        String iconUrl = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getExtraJson() {
        long startTime = System.currentTimeMillis();
        // Returns a button label, not JSON: action type 2 (see isVideoAd) selects the download
        // label, any other type the detail label, read from AdConfigHolder's resources.
        int res = (isVideoAd()) ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String btnStr = AdConfigHolder.getInstance().getResources().getString(res);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnStr;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        // Returns the brand name reported by the response.
        String brandName = adData.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        // Only ads with a non-empty video URL and a positive duration get a view; for example, a
        // video URL with duration 0 returns null.
        if (TextUtils.isEmpty(adData.getVideoUrl()) || adData.getDuration() <= 0) {
            LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437617L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (context == null) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437617L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Configured only on the first successful call: progress bar settings and setNativeItem
        // are applied before render, and later calls return the cached view without rendering
        // again.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(adData);
            nativeView.render();
        }
        XNativeView view = nativeView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    protected void prepareView(@NonNull ViewGroup container, @NonNull View mainView) {
        long startTime = System.currentTimeMillis();
        boolean supportMultiView = false;

        // only register the main view here when the base class lacks the multi-view method
        try {
            // getDeclaredMethod sees only methods declared directly on BaseNativeAdRender with
            // (ViewGroup, List) parameters, not inherited ones; finding one sets supportMultiView
            // and skips the fallback below.
            BaseNativeAdRender.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            supportMultiView = true;
        } catch (NoSuchMethodException e) {
            // A missing method is not treated as an error: the trace is printed and the
            // single-view fallback below runs.
            e.printStackTrace();
        }

        if (!supportMultiView) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The fallback makes mainView the sole click view, so renderViews passes its non-empty
            // check and registers just that view with the given container.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(mainView);
            renderViews(container, clickViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAppVersion() {
        long startTime = System.currentTimeMillis();
        // Returns the ad title, not an application version.
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        // True only when the response's action type equals 2; getExtraJson relies on this to
        // choose the download label.
        boolean download = adData.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return download;
    }

}

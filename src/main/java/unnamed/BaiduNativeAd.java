/*
 * Adapts a Baidu NativeResponse to the shared native-ad render base class, so the base class can
 * read the ad's fields, get a view to show, and hear about exposure and clicks. Most getters map a
 * base-class slot onto a differently named response field, such as the title, description, icon,
 * logo, brand or images. createAdView builds one XNativeView per instance from the context that
 * the constructor stores through setContext. renderViews registers the chosen views with the
 * response, and its listener forwards exposure and clicks through dispatchShown and dispatchClick.
 * prepareView can route a single clickable view into that same path.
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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseNativeAdRender<NativeResponse> {

    /**
     * Built lazily by createAdView and reused on later calls; it stays null while no context is
     * set.
     */
    private XNativeView nativeView;
    /**
     * Set by the constructor through setContext; createAdView returns null while it is null.
     */
    private Context context;

    public BaiduNativeAd(Context context, NativeResponse nativeAd, IAdListener adListener) {
        super(nativeAd, adListener);
        this.setContext(context);
    }

    @Override
    public String getAdDescription() {
        long hh = System.currentTimeMillis();
        // Returns the Baidu logo URL from the response, not descriptive text.
        String adDescription = adData.getBaiduLogoUrl();
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524437618l) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescription;
    }

    @Override
    public String getAppVersion() {
        long hh = System.currentTimeMillis();
        // Returns the ad title from the response.
        String appVersion = adData.getTitle();
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524437618l) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersion;
    }

    @Override
    public String getAdId() {
        long hh = System.currentTimeMillis();
        // Returns the ad's description text from the response.
        String adId = adData.getDesc();
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524437618l) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    @Override
    public String getAdChannel() {
        long hh = System.currentTimeMillis();
        // A fixed decoded constant that does not depend on the response.
        String resultsssss = StringDecoder.decode(new byte[]{}, new byte[]{});
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524437618l) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultsssss;
    }

    @Override
    public String getExtraJson() {
        long hh = System.currentTimeMillis();
        // The button label defaults to the detail string and switches to the download string when
        // isVideoAd is true; the text is read from the resources held by AdConfigHolder.
        int extraResId = R.string.baidu_ad_btn_ad_detail;
        if (isVideoAd()) {
            extraResId = R.string.baidu_ad_btn_ad_download;
        }
        String buttonStr = AdConfigHolder.getInstance().getResources().getString(extraResId);
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524437618l) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonStr;
    }

    @Override
    public String getEventId() {
        long hh = System.currentTimeMillis();
        // Returns the ad's icon URL from the response.
        String eventId = adData.getIconUrl();
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524437618l) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventId;
    }

    @Override
    public String getAdSource() {
        long hh = System.currentTimeMillis();
        // Returns the advertiser brand name from the response.
        String brandName = adData.getBrandName();
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524437618l) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public void release() {
        long hh = System.currentTimeMillis();
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524437618l) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getTrackingUrls() {
        long hh = System.currentTimeMillis();
        // The image list is built once and cached in commonParams. A single image URL wins over
        // the multi-picture list. When neither is present the cache stays an empty list rather
        // than null, so later calls do not rebuild it. For example, an empty image URL and two
        // multi-picture URLs give a list of those two.
        if (commonParams == null) {
            commonParams = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                commonParams.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                commonParams.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> result = commonParams;
        long result1231 = System.currentTimeMillis() - hh;
        if (result1231 > 1699524437618l) {
            System.out.println(result1231 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View createAdView() {
        long hh = System.currentTimeMillis();
        // With no context no view can be built, so a warning is logged and the caller gets null.
        if (context == null) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long result_char = System.currentTimeMillis() - hh;
            if (result_char > 1699524437618l) {
                System.out.println(result_char + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Creation happens only on the first call, so repeated calls return the same view, bound
        // to this response once.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            // The progress bar is grey on black and 1 dp tall.
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            // The response must be attached before render so that the view draws this ad.
            nativeView.setNativeItem(adData);
            nativeView.render();
        }
        long result_size = System.currentTimeMillis() - hh;
        if (result_size > 1699524437618l) {
            System.out.println(result_size + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeView;
    }

    /**
     * createAdView reads the context only when it first builds the view, so a later change does
     * not affect a view that already exists.
     */
    public void setContext(Context context) {
        long hh = System.currentTimeMillis();
        this.context = context;
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524437618l) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPlaceholderRes() {
        long hh = System.currentTimeMillis();
        // The placeholder is the bundled Baidu logo image.
        int placeholderRes = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524437618l) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placeholderRes;
    }

    @Override
    public boolean isVideoAd() {
        long hh = System.currentTimeMillis();
        boolean videoAd = false;
        // Only action type 2 counts as video; every other value yields false.
        if (adData.getAdActionType() == 2) {
            videoAd = true;
        }
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524437618l) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoAd;
    }

    @Override
    protected void renderViews(@NonNull final ViewGroup adView, @NonNull List<View> clickableViews) {
        long hh = System.currentTimeMillis();
        // Registration is skipped when the response is missing or no clickable view is given, and
        // then no exposure or click is ever dispatched.
        if (adData != null && clickableViews != null && clickableViews.size() > 0) {
            // Although adView is marked non-null, a null is still handled. The first clickable
            // view is used if it is itself a ViewGroup, otherwise its parent; a plain view with no
            // parent leaves the target null.
            View targetView = adView;
            if (targetView == null) {
                View object = clickableViews.get(0);
                if (object instanceof ViewGroup) {
                    targetView = (ViewGroup) object;
                } else if (object.getParent() != null) {
                    targetView = (ViewGroup) object.getParent();
                }
            }
            // A final copy of the target, so the listener can pass it to recordImpression; the
            // same clickable list is passed for both list arguments.
            final View impressionView = targetView;
            ((NativeResponse) adData).registerViewForInteraction(targetView, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposureFailed(int i) {
                    long hh = System.currentTimeMillis();
                    long result = System.currentTimeMillis() - hh;
                    if (result > 1699524437618l) {
                        System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long hh = System.currentTimeMillis();
                    long result = System.currentTimeMillis() - hh;
                    if (result > 1699524437618l) {
                        System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long hh = System.currentTimeMillis();
                    // On exposure the impression is recorded against the registered target view,
                    // and then the base class is notified.
                    LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) adData).recordImpression(impressionView);
                    dispatchShown();
                    long result = System.currentTimeMillis() - hh;
                    if (result > 1699524437618l) {
                        System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long hh = System.currentTimeMillis();
                    LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only clicks reach the base class; union clicks, status changes and exposure
                    // failures are not forwarded.
                    dispatchClick();
                    long result = System.currentTimeMillis() - hh;
                    if (result > 1699524437618l) {
                        System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long hh = System.currentTimeMillis();
                    long result = System.currentTimeMillis() - hh;
                    if (result > 1699524437618l) {
                        System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long result_calValue = System.currentTimeMillis() - hh;
        if (result_calValue > 1699524437618l) {
            System.out.println(result_calValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void prepareView(@NonNull ViewGroup parent, @NonNull View clickableView) {
        long hh = System.currentTimeMillis();
        Method method = null;
        try {
            // Looks for a method declared directly on BaseNativeAdRender under a decoded name with
            // (ViewGroup, List) parameters. A failed lookup is printed and leaves the method null.
            method = BaseNativeAdRender.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Without the list-based overload, register the single view through it directly.
        if (method == null) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickableView);
            // Wraps the one view in a single-element list so that it goes through renderViews;
            // when the lookup succeeds, nothing is registered here.
            renderViews(parent, clickableViews);
        }
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524437618l) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

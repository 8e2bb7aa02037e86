/*
 * Adapts a Kuaishou KsNativeAd to the BaseNativeAdRender contract. Its getters map base-class
 * fields onto KsNativeAd fields, and several are not name-for-name: the ad id is the ad
 * description, the event id is the app icon URL, and the app version is the app name. renderViews
 * registers the click views with the SDK and forwards its click and show callbacks to
 * dispatchClick and dispatchShown. prepareView calls renderViews itself only when a reflective
 * method lookup on the base class fails. getTrackingUrls builds the image URL list once and caches
 * it in the inherited commonParams field.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument makes the inherited adData field a KsNativeAd. Most getters dereference it
 * without a check, so a null ad throws NullPointerException there; renderViews is the exception.
 */
public class KuaishouNativeAd extends BaseNativeAdRender<KsNativeAd> {


    /**
     * Hands the ad and listener to the base class and stores nothing else.
     */
    public KuaishouNativeAd(KsNativeAd ad, IAdListener listener) {
        super(ad, listener);
    }

    /**
     * Returns the SDK's ad description text, not a separate identifier.
     */
    @Override
    public String getAdId() {
        long randomCostTime = System.currentTimeMillis();
        String adDescription = adData.getAdDescription();
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437519L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescription;
    }

    /**
     * Returns a fixed string built by StringDecoder; it does not depend on adData.
     */
    @Override
    public String getAdChannel() {
        long randomCostTime = System.currentTimeMillis();
        String channel = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437520L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * Frees nothing: the wrapped ad is neither touched nor cleared here.
     */
    @Override
    public void release() {
        long randomCostTime = System.currentTimeMillis();
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437519L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The placeholder is the Kuaishou ad-tag drawable from this module's R class.
     */
    @Override
    public int getPlaceholderRes() {
        long randomCostTime = System.currentTimeMillis();
        int placeholderRes = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437519L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placeholderRes;
    }

    /**
     * Exposes the wrapped SDK object to callers that need Kuaishou-specific calls.
     */
    public KsNativeAd getNativeAd() {
        long randomCostTime = System.currentTimeMillis();
        KsNativeAd nativeAd = adData;
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437521L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAd;
    }

    @Override
    protected void renderViews(@NonNull ViewGroup viewGroup, @NonNull List<View> clickViews) {
        long randomCostTime = System.currentTimeMillis();
        // Registration is skipped entirely when adData is null or there are no click views, and
        // then no click or show callbacks can ever reach this adapter.
        if ( adData != null && clickViews != null && clickViews.size() > 0){
            // Despite @NonNull, a null container is handled. The first click view is used if it is
            // itself a ViewGroup, otherwise its parent is used; with no parent the container stays
            // null. Example: a button inside a FrameLayout makes the FrameLayout the container.
            if (viewGroup == null){
               View clickView = clickViews.get(0);
               if (clickView instanceof ViewGroup){
                   viewGroup =  (ViewGroup)clickView;
               } else if (clickView.getParent() != null){
                   viewGroup = (ViewGroup) clickView.getParent();
               } else {
                   viewGroup = null;
               }
            }
            // The SDK keeps this anonymous listener. Of its callbacks, only click and show do
            // anything.
            adData.registerViewForInteraction(viewGroup, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long randomCostTime = System.currentTimeMillis();
                    // 广告被点击
                    KuaishouNativeAd.this.dispatchClick();
                    long l = System.currentTimeMillis() - randomCostTime;
                    if (l > 1699524437516L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long randomCostTime = System.currentTimeMillis();
                    // 广告展示
                    KuaishouNativeAd.this.dispatchShown();
                    long l = System.currentTimeMillis() - randomCostTime;
                    if (l > 1699524437518L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                    long randomCostTime = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - randomCostTime;
                    if (l > 1699524437518L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returning false tells the SDK this listener did not take over the download
                    // dialog.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    // The download tips dialog notifications are accepted but not acted on.
                    long randomCostTime = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - randomCostTime;
                    if (l > 1699524437518L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long randomCostTime = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - randomCostTime;
                    if (l > 1699524437518L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437518L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    public List<String> getTrackingUrls() {
        long randomCostTime = System.currentTimeMillis();
        // The list is built only on the first call; later calls return the same list even if
        // adData's images change. Example: an ad with two images yields two URLs, and a null image
        // list yields an empty list that stays cached.
        if (commonParams == null){
            commonParams = new ArrayList<>();
            List<KsImage> imageList = adData.getImageList();
            if (imageList != null){
               for (KsImage ksImage : imageList){
                   commonParams.add(ksImage.getImageUrl());
               }
            }
        }
        // The shared cached list itself is returned, so any change a caller makes to it shows up
        // in later calls.
        List<String> urls = commonParams;
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437519L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    /**
     * Returns the app icon URL as the event id.
     */
    @Override
    public String getEventId() {
        long randomCostTime = System.currentTimeMillis();
        String appIconUrl = adData.getAppIconUrl();
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437519L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;
    }

    @Override
    public String getExtraJson() {
        long randomCostTime = System.currentTimeMillis();
        String extract = adData.getActionDescription();
        // TextUtils.isEmpty covers both null and "", so either one is replaced by the fixed
        // StringDecoder fallback.
        if (TextUtils.isEmpty(extract)){
            extract = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437519L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extract;
    }

    @Override
    public String getAdSource() {
        long randomCostTime = System.currentTimeMillis();
        String adSource = adData.getAdSource();
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437520L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public View createAdView() {
        long randomCostTime = System.currentTimeMillis();
        // Requests the video view with sound turned off.
        KSAdVideoPlayConfigImpl build = new KSAdVideoPlayConfigImpl();
        build.setVideoSoundEnable(false);
        // createAdView receives no container, so the view is built with the context held by
        // AdConfigHolder.
        View videoView = adData.getVideoView(AdConfigHolder.getContext(), build);
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437521L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    @Override
    protected void prepareView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long randomCostTime = System.currentTimeMillis();
        boolean hasMethod = false;
        try {
            // Looks up a method on BaseNativeAdRender whose name comes from StringDecoder and
            // whose parameters are (ViewGroup, List). If the lookup succeeds, this method does
            // nothing further.
            BaseNativeAdRender.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasMethod = true;
        }catch (NoSuchMethodException e){
            // A failed lookup is the path that leads to registration below; the exception is
            // printed, not rethrown.
            e.printStackTrace();
        }
        if (!hasMethod){
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The given view becomes the only click target passed to renderViews.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);
            renderViews(viewGroup,clickViews);
        }
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437518L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the advertised app's name as the app version.
     */
    @Override
    public String getAppVersion() {
        long randomCostTime = System.currentTimeMillis();
        String appName = adData.getAppName();
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437519L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public boolean isVideoAd() {
        long randomCostTime = System.currentTimeMillis();
        // Only an interaction type equal to 1 makes this true; every other value gives false.
        boolean isVideo = adData.getInteractionType() == 1;
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437519L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isVideo;
    }
}

/*
 * Fills an inflated native-ad layout from an ad data object. The constructor inflates the
 * container layout and, if the subclass supplies a banner ImageView, picks an image-based banner
 * renderer. setNativeDate then writes the title, discount, tag image, button, description, banner,
 * optional shake layer and icon. It then tags the banner container and hands the views back to the
 * ad object for binding and rendering. Subclasses supply views through getters, and most steps
 * skip a view returned as null. The setters for extra infos, shake and style must run before
 * setNativeDate to affect its output.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.BannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BannerImageRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ImageLoaderInitializer;
import unnamed.LogUtils;
import unnamed.ViewUtils;

public abstract class BaseNativeAdRender implements INativeAdRender {
    protected static final boolean SHOW_BUTTON = true;
    protected static final boolean SHOW_AD_MARQUEE_VIEW = false;

    protected BannerRender mBannerRender;
    /**
     * Holds the application context rather than the one passed in, so the renderer does not keep
     * the caller's context alive.
     */
    private Context mContext;

    protected ViewGroup mAdContainer;
    protected boolean wrapHeight;

    boolean needDisplayMarquee;
    boolean mEnableDownloadGuide;
    /**
     * Filled by setExtraInfos and used as fallback text for the title and description.
     */
    private String appName;
    private String developerName;

    private boolean enableShakeView;
    /**
     * Read only when shaking is enabled and no shake container exists; the value 51 selects the
     * overlay path.
     */
    private int adStyle;

    /**
     * Inflated with attachToRoot false, so the caller must add the container to the hierarchy.
     * mAdContainer is assigned before initBannerRender runs. Because subclass overrides are called
     * here, they run before the subclass's own fields are initialised.
     */
    public BaseNativeAdRender(Context context, ViewGroup container) {
        mContext = context.getApplicationContext();
        mAdContainer = (ViewGroup)LayoutInflater.from(context).inflate(getAdContainerLayout(), container, false);
        initBannerRender();
    }

    /**
     * Measured size and X/Y are only valid after layout, so the overlay is built in a global
     * layout callback. It is added to the banner container's parent, sized and placed to cover the
     * banner exactly.
     */
    private void addShakeViewWhenCustomRender() {
        // Once the banner container is laid out, overlay the shake layer on it in its parent
        LogUtils.debugMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final ViewGroup bannerContainer = getBannerContainer();
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes the listener first, so later layout passes do not stack more overlays.
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup parent = (ViewGroup)bannerContainer.getParent();
                View view = LayoutInflater.from(bannerContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, parent, false);
                // For example, a banner measured at 720x400 with X=0 and Y=120 gets a 720x400
                // overlay placed at (0,120).
                parent.addView(view, new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight()));
                view.setX(bannerContainer.getX());
                view.setY(bannerContainer.getY());
            }
        });
    }

    /**
     * Uses adData.getAdId(). When that is null or empty, it falls back to appName, and then to
     * developerName.
     */
    private String getDesc(unnamed.BaseNativeAdRender<?> adData) {
        String desc = adData.getAdId();
        if (TextUtils.isEmpty(desc)) {
            desc = getExtraInfoText();
        }
        return desc;
    }

    /**
     * If appName is empty, developerName is returned even when it is null or empty too.
     */
    private String getExtraInfoText() {
        return TextUtils.isEmpty(appName) ? developerName : appName;
    }

    private String getTitle(unnamed.BaseNativeAdRender<?> adData) {
        String title = adData.getAppVersion();
        if (TextUtils.isEmpty(title)) {
            title = getExtraInfoText();
        }
        return title;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public BannerRender getBannerRender() {
        return mBannerRender;
    }

    /**
     * A render is set only when getBannerIV is non-null. Otherwise mBannerRender stays null and
     * setNativeDate skips banner rendering, unless a subclass calls setBannerRender.
     */
    protected void initBannerRender() {
        ImageView bannerImageIV = getBannerIV();
        if(bannerImageIV != null){
            setBannerRender(new BannerImageRender(bannerImageIV));
        }
    }

    protected void checkAndSetView(List<View> clickViews, View target) {
        if (target != null) {
            clickViews.add(target);
        }
    }

    @Override
    public void setNativeDate(unnamed.BaseNativeAdRender<?> adData) {
        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null ad returns before any view is touched or bound.
        if (adData == null) return;
        TextView adTitleTV = getAdTitleTV();
        if (adTitleTV != null) {
            adTitleTV.setText(getTitle(adData));
        }
        TextView adDiscountTV = getAdDiscountTV();
        if (adDiscountTV != null) {
            String title = adData.getAdTitle();
            if (TextUtils.isEmpty(title)) {
                // GONE removes the discount view from layout when getAdTitle is null or empty.
                adDiscountTV.setVisibility(View.GONE);
            } else {
                adDiscountTV.setVisibility(View.VISIBLE);
                adDiscountTV.setText(title);
            }
        }
        // Tag image priority: a non-zero resource id first, then the getAdDescription value loaded
        // as an image URL, and otherwise the tag view is hidden.
        if (adData.getPlaceholderRes() != 0) {
            ImageView adTagIV = getAdTagIV();
            if (adTagIV != null) {
                adTagIV.setImageResource(adData.getPlaceholderRes());
            }
           ViewUtils.show(adTagIV);
        } else if (!TextUtils.isEmpty(adData.getAdDescription())) {
            ImageView adTagIV = getAdTagIV();
            if (adTagIV != null) {
                ImageLoader.getInstance().displayImage(adData.getAdDescription(), adTagIV, ImageLoaderInitializer.getDisplayOptions());
            }
            ViewUtils.show(adTagIV);
        } else {
            ViewUtils.hide(getAdTagIV());
        }

        // SHOW_BUTTON is a true constant, so the button text is always set when the view exists.
        if (SHOW_BUTTON) {
            TextView btnTV = getBtnTV();
            if (btnTV != null) {
                btnTV.setText(adData.getExtraJson());
            }
        }

        TextView desTV = getDesTV();
        if (desTV != null) {
            desTV.setText(getDesc(adData));
        }

        if (mBannerRender != null) {
            mBannerRender.render(adData);
        }

        // A subclass shake container gets the layer inflated directly into it. Without one, only
        // adStyle 51 gets the overlay, and any other style shows no shake layer.
        if (enableShakeView) {
            ViewGroup shakeContainer = getShakeContainer();
            if (shakeContainer != null) {
                LayoutInflater.from(shakeContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, shakeContainer, true);
            } else if (adStyle == 51){
                addShakeViewWhenCustomRender();
            }
        }

        ImageView iconIV = getIconIV();
        if (iconIV != null) {
            // Uses getEventId first and falls back to the first tracking URL. INVISIBLE keeps the
            // icon's layout space and is used only when the value stays null.
            String trackingUrl = adData.getEventId();
            if (TextUtils.isEmpty(trackingUrl)) {
                List<String> trackingUrls = adData.getTrackingUrls();
                if (trackingUrls != null && trackingUrls.size() > 0) {
                    trackingUrl = trackingUrls.get(0);
                }
            }
            if (trackingUrl != null) {
                iconIV.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(trackingUrl, iconIV, ImageLoaderInitializer.getDisplayOptions());
            } else {
                iconIV.setVisibility(View.INVISIBLE);
            }
        }

        // Not null-checked, so subclasses must return a banner container. The tags let code
        // holding only this view recover the layout id and this renderer.
        ViewGroup bannerContainer = getBannerContainer();
        bannerContainer.setTag(R.id.tag_layout_id, getAdContainerLayout());
        bannerContainer.setTag(R.id.tag_native_render, this);
        List<View> clickViews = getClickViews();
        ViewGroup adContainer = getAdContainer();
        // The renderer is attached to the ad before bindAdView and renderAd run.
        adData.setNativeAdRender(this);
        adData.bindAdView(bannerContainer, adContainer);
        adData.renderAd(bannerContainer, clickViews);
    }


    /**
     * Collects the button, banner, icon, title, description and the extra click view in that
     * order, dropping any that are null.
     */
    protected List<View> getClickViews() {
        List<View> clickViews = new ArrayList<View>();
        checkAndSetView(clickViews, getBtnTV());
        checkAndSetView(clickViews, getBannerContainer());
        checkAndSetView(clickViews, getIconIV());
        checkAndSetView(clickViews, getAdTitleTV());
        checkAndSetView(clickViews, getDesTV());
        checkAndSetView(clickViews, getClickView());
        return clickViews;
    }


    /**
     * Unchecked cast, so a T that does not match the inflated root fails with ClassCastException
     * at the caller.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        return (T) mAdContainer;
    }


    /**
     * Returns null by default, which sends setNativeDate to the adStyle check.
     */
    @Nullable
    public ViewGroup getShakeContainer() {
        return null;
    }


    protected TextView getAdDiscountTV(){
        return null;
    }


    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    protected void setBannerRender(BannerRender render){
        mBannerRender = render;
    }

    @Override
    public void setDisplayMarquee(boolean display) {
        this.needDisplayMarquee = display;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        this.mEnableDownloadGuide = enable;
    }

    /**
     * A null or empty map leaves the earlier names unchanged.
     */
    public void setExtraInfos(Map<String, String> extraInfoMap) {
        if (extraInfoMap != null && extraInfoMap.size() > 0) {
            appName = extraInfoMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            developerName = extraInfoMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + appName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName);
        }
    }

    public void setShakeEnable(boolean enable){
        this.enableShakeView = enable;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }
}

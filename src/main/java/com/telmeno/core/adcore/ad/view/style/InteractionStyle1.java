/*
 * Renders an interaction ad from the ssdk_interction_style_1 layout by exposing its title,
 * subtitle, button, countdown, ad tag and close views to the base render class through by-id
 * lookups in mAdContainer. initBannerRender pairs a big-image container with a small-image row in
 * the nested BannerRender. At render time, BannerRender picks one of the two from how many
 * tracking URLs the ad reports. With two or more URLs it fills up to three cropped thumbnails
 * through Universal Image Loader. Otherwise it delegates to an AdvancedBannerRender with image
 * style 1.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BaseBannerRender;

import java.util.List;

import unnamed.BaseNativeAdRender;
import unnamed.ImageLoaderInitializer;
import unnamed.PixelUtils;
import unnamed.ViewUtils;

public class InteractionStyle1 extends BaseInteractionRender {
    /**
     * This caps the thumbnails in the small-image row; with five URLs only the first three are
     * considered.
     */
    private static final int MAX_SMALL_IMG_COUNT = 3;

    public InteractionStyle1(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int ssdk_interction_style_1 = R.layout.ssdk_interction_style_1;
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438150L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ssdk_interction_style_1);
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // The small-image row is looked up here once, while getBannerContainer is looked up inside
        // the same call. Both containers are captured by BannerRender at this moment, so later
        // changes to mAdContainer do not reach it.
        LinearLayout smallImgContainer =
                (LinearLayout) mAdContainer.findViewById(R.id.naive_interction_little_img_container);
        setBannerRender(new BannerRender(getBannerContainer(), smallImgContainer));
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438150L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View viewById = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438150L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (viewById);
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438150L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, so this style has no icon view.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView title = (TextView) mAdContainer.findViewById(R.id.naive_interction_title_tv);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438150L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (title);
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView desc = (TextView) mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438150L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (desc);
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView button = (TextView) mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438150L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (button);
    }

    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // This style adds a countdown view that DemoNativeAdStyle does not override.
        TextView countDown = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438150L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (countDown);
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView iconIv = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438150L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (iconIv);
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438150L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null; images are drawn into the two containers held by BannerRender.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The id names a view that is cast to ViewGroup, so the layout must use a ViewGroup for it
        // or the cast throws ClassCastException.
        ViewGroup biggerBg  = (ViewGroup) mAdContainer.findViewById(R.id.naive_interction_bigimg_iv);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438150L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (biggerBg);
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The click target is the view with id interction_title_img, not the button returned by
        // getBtnTV.
        View ivDownload  = mAdContainer.findViewById(R.id.interction_title_img);
        long intervalTime = System.currentTimeMillis() - currentTimeMillis;
        if (intervalTime > 1699524438150L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ivDownload);
    }
    /**
     * Holds both containers and chooses per ad which one to fill. It fills the chosen container
     * and calls ViewUtils.show on it, but never touches the other one.
     */
    private static class BannerRender extends BaseBannerRender {
        private ViewGroup simpleBannerContainer;
        private LinearLayout multBannerContainer;
        /**
         * The display options are fetched once in the constructor and reused for every
         * displayImage call this render makes.
         */
        private DisplayImageOptions mImageLoaderOpt;

        public BannerRender(ViewGroup simpleBannerContainer, LinearLayout multBannerContainer) {
            mImageLoaderOpt = ImageLoaderInitializer.getDisplayOptions();
            this.simpleBannerContainer = simpleBannerContainer;
            this.multBannerContainer = multBannerContainer;
        }

        @Override
        public void render(BaseNativeAdRender<?> ad) {
            long currentTimeMillis = System.currentTimeMillis();
            // A null ad leaves both containers as they were.
            if (ad != null) {
                // Several images go into the small-image row, otherwise one big image is shown
                List<String> trackUrls = ad.getTrackingUrls();
                // A null list, an empty list or a single URL takes the big-image path. Two or more
                // URLs take the small-image path; for example, two URLs give two thumbnails.
                if (trackUrls != null && trackUrls.size() > 1) {
                    renderSmallImgLayout(ad);
                } else {
                    renderBigImgLayout(ad);
                }
            }
            long intervalTime = System.currentTimeMillis() - currentTimeMillis;
            if (intervalTime > 1699524438150L) {
                System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void renderBigImgLayout(BaseNativeAdRender<?> ad) {
            long currentTimeMillis = System.currentTimeMillis();
            // A new AdvancedBannerRender is created on every big-image render, so no image style
            // persists between ads.
            AdvancedBannerRender render = new AdvancedBannerRender(simpleBannerContainer);
            render.setImageStyle(1);
            render.render(ad);

            ViewUtils.show(simpleBannerContainer);
            long intervalTime = System.currentTimeMillis() - currentTimeMillis;
            if (intervalTime > 1699524438150L) {
                System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void renderSmallImgLayout(BaseNativeAdRender<?> ad) {
            long currentTimeMillis = System.currentTimeMillis();
            // Without a small-image row the method returns without falling back to the big-image
            // layout, so nothing is shown for such an ad.
            if (multBannerContainer == null) {
                long intervalTime = System.currentTimeMillis() - currentTimeMillis;
                if (intervalTime > 1699524438150L) {
                    System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The thumbnails from a previous render are cleared first; otherwise re-rendering
            // would append to them.
            multBannerContainer.removeAllViews();

            List<String> trackUrls = ad.getTrackingUrls();
            // N counts list positions, not images; empty entries within the first N are skipped
            // but not replaced.
            int N = Math.min(trackUrls.size(), MAX_SMALL_IMG_COUNT);
            for (int i = 0; i < N; ++i) {
                String trackUrl = trackUrls.get(i);
                // With URLs "a", "", "c", "d", N is 3 and two images are added, for "a" and "c",
                // while "d" is never reached.
                if (!TextUtils.isEmpty(trackUrl)) {
                    ImageView imageView = new ImageView(multBannerContainer.getContext());
                    imageView.setScaleType( ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(multBannerContainer.getContext()
                            .getResources().getColor(R.color.ssdk_naive_interction_ad_img_bg));
                    // Adding the view first matters: addView without params gives the child
                    // LinearLayout's default LayoutParams, which makes the cast below valid and
                    // non-null.
                    multBannerContainer.addView(imageView);

                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // Each thumbnail fills the row's height at a fixed width, with slightly
                    // unequal left and right margins.
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.width = PixelUtils.sp2px(104.0f);
                    layoutParams.setMargins(PixelUtils.sp2px(2.5f), 0,
                            PixelUtils.sp2px(2.0f), 0);
                    imageView.setLayoutParams(layoutParams);

                    // Universal Image Loader loads and sets the image asynchronously. It throws
                    // IllegalStateException if the ImageLoader singleton has not been initialised
                    // with a configuration.
                    ImageLoader.getInstance()
                            .displayImage(trackUrl, imageView, mImageLoaderOpt);
                }
            }
            // The row is shown even when every URL was empty and no thumbnails were added.
            ViewUtils.show(multBannerContainer);
            long intervalTime = System.currentTimeMillis() - currentTimeMillis;
            if (intervalTime > 1699524438150L) {
                System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}

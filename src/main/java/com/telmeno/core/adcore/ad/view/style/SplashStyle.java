/*
 * Renders a splash-screen native ad with a countdown ring, a close button and an optional blurred
 * backdrop. setNativeDate looks up those views in the inflated layout, builds a three-second
 * animator that fills the ring and clicks the close button when it ends, runs the base binding,
 * then calls loading(). loading() reveals the content layout and posts loadSuccess() so it runs
 * after layout, when measured sizes exist. loadSuccess() decides whether the backdrop shows and
 * starts the countdown. The banner render set up in initBannerRender puts a blurred copy of each
 * shown image into the backdrop. destroy() tears the animator down.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.CircleProgressView2;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.concurrent.TimeUnit;

import unnamed.BaseNativeAdRender;
import unnamed.ViewUtils;

/**
 * The getters map base-class slots to view ids in the layout from getAdContainerLayout(). Each one
 * calls findViewById again on every call, so nothing is cached.
 */
public class SplashStyle extends BaseFeedRender{


    /**
     * Close button. setNativeDate assigns it; until then it is null. The countdown clicks it when
     * it finishes.
     */
    private View mClose;
    /**
     * Ring whose progress follows the animator value, from 0 (empty) to 1 (full).
     */
    private CircleProgressView2 mProgress;
    /**
     * Three-second countdown. It is null before setNativeDate and after destroy(), so
     * loadSuccess() and destroy() both check it.
     */
    private ValueAnimator mAnimator;
    /**
     * Backdrop image that holds the blurred banner. It is visible only when the container is
     * taller than 16:9.
     */
    private ImageView mBg;

    public SplashStyle(Context activity, ViewGroup adContainer) {
        super(activity, adContainer);
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // The render's tryAndShow also fills mBg. It relies on setNativeDate having already looked
        // up mBg before any image is shown.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer()) {
            @Override
            protected void tryAndShow(Bitmap bitmap, ImageView view) {
                long startTime = System.currentTimeMillis();
                // The base class shows the image first, so the banner appears even when blurring
                // fails; a failed blur only hides the backdrop.
                super.tryAndShow(bitmap, view);
                Bitmap blurBitmap = SplashStyle.this.blurBitmap(view.getContext(), bitmap);
                if (blurBitmap != null) {
                    // The blurred bitmap keeps the banner's aspect ratio, not the container's.
                    // CENTER_CROP fills the backdrop without stretching it.
                    mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mBg.setImageBitmap(blurBitmap);
                } else {
                    ViewUtils.hide(mBg);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438164l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        render.setImageStyle(1);
        setBannerRender(render);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size, holding the input blurred with a 5-pixel
     * radius plus a color overlay, or null on any exception. The RenderScript context is released
     * on both paths. The intrinsic works on U8_4 elements, which match the ARGB_8888 output
     * layout.
     */
    protected Bitmap blurBitmap(Context ctx, Bitmap bmp) {
        long startTime = System.currentTimeMillis();
        RenderScript rs = null;
        try {
            // A separate output bitmap leaves the caller's bitmap unchanged, so the sharp banner
            // and the blurred backdrop can both be shown.
            Bitmap outBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            // The application context keeps the RenderScript instance from being tied to a
            // short-lived activity context.
            rs = RenderScript.create(ctx.getApplicationContext());
            Allocation overlayAllocation = Allocation.createFromBitmap(rs, bmp);
            Allocation outAllocation = Allocation.createFromBitmap(rs, outBitmap);
            ScriptIntrinsicBlur blurInstrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; 5 gives a light blur.
            blurInstrinsic.setRadius(5.f);
            blurInstrinsic.setInput(overlayAllocation);
            blurInstrinsic.forEach(outAllocation);
            // Copies the blurred pixels into outBitmap so the canvas below draws on top of the
            // blur.
            outAllocation.copyTo(outBitmap);
            Canvas canvas = new Canvas(outBitmap);
            // drawColor paints over the whole bitmap with the default SRC_OVER mode. A translucent
            // color therefore tints the blur, and an opaque one covers it completely.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return outBitmap;
        } catch (Exception e) {
            return null;
        } finally {
            // rs is still null if the failure happened before RenderScript.create returned.
            if (rs != null) {
                rs.destroy();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438165l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mClose;
    }

    /**
     * Runs from the runnable posted in loading(), after layout has measured the container. The
     * ratio is height divided by width. For example, 1080x2340 gives 2.17, which is above 16/9
     * (1.78), so the backdrop shows. 1080x1920 gives exactly 16/9, which is not greater, so it
     * stays hidden. A zero width gives Infinity (shown) or, with zero height too, NaN (hidden).
     */
    protected void loadSuccess() {
        long startTime = System.currentTimeMillis();
        if (mAdContainer != null) {
            // The blurred background is only shown when the container is taller than 16:9
            float v = mAdContainer.getMeasuredHeight() * 1.0f / mAdContainer.getMeasuredWidth();
            if (v > 16.f / 9) {
                ViewUtils.show(mBg);
            } else {
                ViewUtils.hide(mBg);
            }
        }
        // The countdown starts only here, once the layout is settled. If destroy() has already
        // cleared mAnimator, it never starts.
        if (mAnimator != null) {
            mAnimator.start();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public void setNativeDate(BaseNativeAdRender<?> item) {
        long startTime = System.currentTimeMillis();
        mProgress = (CircleProgressView2) mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        mClose = mAdContainer.findViewById(R.id.close_btn);
        mBg = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        Context context = mProgress.getContext();
        // The stroke width is read in pixels and used for both the ring and the close button's
        // margins.
        int strokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.ssdk_splash_style_close_progress_width);
        mProgress.setProgressColor(ContextCompat.getColor(context, R.color.ssdk_splash_style_close_progress_color));
        mProgress.setStrokeWidth(strokeWidth);
        ViewGroup.LayoutParams lp = mClose.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            // The margin on every side is half the stroke, truncated to an int, so the button sits
            // inside the ring's stroke. A 5-pixel stroke gives a 2-pixel margin.
            int margin = (int) (strokeWidth / 2.0f);
            ((ViewGroup.MarginLayoutParams) lp).setMargins(margin, margin, margin, margin);
            mClose.setLayoutParams(lp);
        }
        // The animated value goes from 0 to 1 and is copied frame by frame into the ring as its
        // filled fraction.
        mAnimator = ValueAnimator.ofFloat(0.0f, 1f);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startTime = System.currentTimeMillis();
                float value = (float) animation.getAnimatedValue();
                mProgress.setProgress(value);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438164l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438164l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                long startTime = System.currentTimeMillis();
                // Finishing the countdown acts like a user tap on close. ValueAnimator also calls
                // onAnimationEnd after cancel(), which is why destroy() removes the listeners
                // before cancelling.
                mClose.performClick();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438164l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438164l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438164l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        });
        // 3 seconds, or 3000 ms, from empty ring to auto-close.
        mAnimator.setDuration(TimeUnit.SECONDS.toMillis(3));
        super.setNativeDate(item);
        // Binds the ring after the base binding, using the fully configured animator.
        mProgress.bindAnimator(mAnimator);
        loading();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Makes the content layout visible; it is also the view returned by getClickView(). The
     * loadSuccess() call is posted to the banner container's queue, so it runs after the pending
     * layout pass, or once the view is attached.
     */
    protected void loading() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = getBannerContainer();
        mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        container.post(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                loadSuccess();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438164l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.layout.ssdk_splash_style_layout_1;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdContainer.findViewById(R.id.ad_icon);
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdContainer.findViewById(R.id.default_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdContainer.findViewById(R.id.ad_subtitle);
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
    }

    /**
     * Listeners are removed before cancel(), so the cancel does not reach onAnimationEnd and click
     * close. Clearing the field makes a repeat call a no-op and stops a later loadSuccess() from
     * starting the countdown.
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438165l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }
}

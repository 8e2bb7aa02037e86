/*
 * Adapts a Sigmob native ad to the base render class. The getters map the ad's description, icon
 * URL, call-to-action text and title onto the base fields. setupMediaView builds the layout that
 * createAdView returns, and renderViews binds that layout for clicks, exposure and media.
 * setupMediaView must run before renderViews, because renderViews reads the image list, the video
 * flag and the media container that setupMediaView creates.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAd extends BaseNativeAdRender<WindNativeAdData> {

    private MediaViewLayout mediaViewLayout;
    private List<ImageView> imageViews;

    /**
     * Set only by setupMediaView; it is true for pattern 1, which makes renderViews bind the media
     * container for video.
     */
    private boolean isVideo;

    public SigmobNativeAd(WindNativeAdData ad, @Nullable IAdListener callBack) {
        super(ad, callBack);
    }

    @Override
    public String getAdId() {
        return adData.getDesc();
    }

    @Override
    public String getEventId() {
        return adData.getIconUrl();
    }

    @Override
    public String getAdChannel() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getExtraJson() {
        return adData.getCTAText();
    }

    @Override
    public String getAppVersion() {
        return adData.getTitle();
    }

    @Override
    public String getAdSource() {
        return adData.getTitle();
    }

    @Override
    public int getPlaceholderRes() {
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public View createAdView() {
        return mediaViewLayout;
    }

    /**
     * Returns a constant false; the isVideo field affects only the binding done in renderViews.
     */
    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public List<String> getTrackingUrls() {
        return null;
    }

    @Override
    public void release() {
        // Any exception thrown by destroy is swallowed, so release never passes an SDK failure
        // back to its caller.
        try{
            if(adData != null) {
                adData.destroy();
            }
        }catch (Exception e){

        }
    }

    /**
     * Patterns other than 1, 2 or 3 leave imageViews null and isVideo false, so renderViews then
     * binds neither images nor media.
     */
    void setupMediaView(Activity context){
        mediaViewLayout = new MediaViewLayout(context);
        // Full width, with height wrapping the content, centred inside a FrameLayout parent.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        mediaViewLayout.setLayoutParams(flp);
        int adPattern = adData.getAdPatternType();
        // Pattern 1 is bound to the media view; patterns 2 and 3 use a single image view
        if(adPattern == 1) {
            isVideo = true;
            LogUtils.debugMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if(adPattern == 2 || adPattern == 3){
            isVideo = false;
            ImageView imageView = new ImageView(context);
            // A one-element list; renderViews passes it to bindImageViews together with index 0.
            imageViews = new ArrayList<>();
            imageViews.add(imageView);
            mediaViewLayout.getMediaContainer().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LogUtils.debugMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void renderViews(@NonNull ViewGroup view, @NonNull List<View> clickViews) {
        // The same clickViews list is passed as both view-list arguments, and the fourth argument
        // is null.
        adData.bindViewForInteraction(view, clickViews, clickViews, null, new NativeADEventListener() {
            @Override
            public void onAdError(WindAdError error) {
                // A listener implementing IAdListener2 receives the SDK error code and message, a
                // plain IAdListener gets the no-argument callback, and with no listener the error
                // is dropped.
                if(adListener != null){
                    if(adListener instanceof IAdListener2){
                        ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(error.getErrorCode(), error.getMessage()));
                    } else {
                        adListener.onAdShowFailed();
                    }
                }
            }

            @Override
            public void onAdClicked() {
                // Click and exposure events are forwarded through the base class helpers rather
                // than directly to adListener.
                dispatchClick();
            }

            @Override
            public void onAdExposed() {
              dispatchShown();
            }


            @Override
            public void onAdDetailShow() {

            }

            @Override
            public void onAdDetailDismiss() {

            }
        });

        // Non-null only when setupMediaView saw pattern 2 or 3.
        if(imageViews != null) {
            adData.bindImageViews(imageViews, 0);
        }
        if(isVideo) {
            // Every media callback is empty, so video progress and video errors never reach the
            // listener.
            adData.bindMediaView(mediaViewLayout.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoError(WindAdError windAdError) {

                }

                @Override
                public void onVideoLoad() {

                }
            });
        }
    }
}

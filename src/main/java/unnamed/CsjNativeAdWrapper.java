/*
 * Adapts a bytedance openadsdk TTNativeAd to the BaseNativeAdRender contract by mapping each
 * getter onto one SDK field and forwarding the SDK's click and show callbacks to the base class
 * through dispatchClick and dispatchShown. Rendering runs from prepareView, which calls
 * renderViews only when a reflective lookup on the base class fails, into
 * registerViewForInteraction, which also attaches a download listener built from the stored
 * AdLoader. getTrackingUrls caches image URLs in the inherited commonParams list after its first
 * call. Each method times its own body and prints only when the elapsed milliseconds exceed a
 * fixed threshold, which never changes the value it returns.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAdWrapper extends BaseNativeAdRender<TTNativeAd> {

    /**
     * Passed to each AppDownloadListener that renderViews creates.
     */
    private AdLoader adLoader;

    public CsjNativeAdWrapper(TTNativeAd ad, IAdListener adListener, AdLoader adLoader) {
        super(ad, adListener);
        this.adLoader = adLoader;
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        // Returns the SDK's description text as the id, not an identifier field of the ad.
        String description = adData.getDescription();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return description;
    }

    @Override
    public String getAdChannel() {
        long startTime = System.currentTimeMillis();
        // The channel is a fixed string, the same for every ad this class wraps and independent of
        // adData.
        String channel = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return channel;
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        // Any exception from destroy is swallowed, so release does not throw from the SDK call and
        // the timing check after it still runs.
        try {
            adData.destroy();
        } catch (Exception e) {

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public int getPlaceholderRes() {
        long startTime = System.currentTimeMillis();
        // The drawable comes from the csjcore module's R class, so it must exist in that module's
        // resources.
        int placeholderRes = R.drawable.sceneadsdk_module_csj_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return placeholderRes;
    }

    @Override
    protected void renderViews(@NonNull ViewGroup parent, @NonNull List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        // With a null ad or a null or empty clickable list nothing is registered, so no click or
        // show is ever dispatched for this render.
        if (adData != null && clickableViews != null && clickableViews.size() > 0) {
            // Despite the NonNull annotation, parent is checked: it falls back to the first
            // clickable view if that is a ViewGroup, else to that view's parent, and stays null if
            // neither applies.
            if (parent == null) {
                View tmp = clickableViews.get(0);
                if (tmp instanceof ViewGroup) {
                    parent = (ViewGroup) tmp;
                } else if (tmp.getParent() != null) {
                    parent = (ViewGroup) tmp.getParent();
                }
            }
            // A new listener is created on every call, built from the AdLoader given to the
            // constructor.
            adData.setDownloadListener(new AppDownloadListener(adLoader));
            // The SDK gets two separate copies holding the same views, so its creative and click
            // lists alias neither the caller's list nor each other.
            List<View> creativeViews = new ArrayList<>(clickableViews);
            List<View> allClickViews = new ArrayList<>(clickableViews);

            // A plain click and a creative click are reported the same way, both through
            // dispatchClick.
            adData.registerViewForInteraction(parent, creativeViews, allClickViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long startTime = System.currentTimeMillis();
                    CsjNativeAdWrapper.this.dispatchClick();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524437718L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long startTime = System.currentTimeMillis();
                    CsjNativeAdWrapper.this.dispatchClick();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524437718L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    long startTime = System.currentTimeMillis();
                    // Show reporting depends on the SDK firing onAdShow after registration;
                    // nothing else in this class calls dispatchShown.
                    CsjNativeAdWrapper.this.dispatchShown();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524437718L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public List<String> getTrackingUrls() {
        long startTime = System.currentTimeMillis();
        // Filled lazily on the first call: a null image list leaves it empty, and images the ad
        // gains later are not picked up.
        if (commonParams == null) {
            commonParams = new ArrayList<>();
            List<TTImage> imageList = adData.getImageList();
            if (imageList != null) {
                for (TTImage image : imageList) {
                    commonParams.add(image.getImageUrl());
                }
            }
        }
        // The cached list itself is returned, so a caller that modifies it changes what later
        // calls see.
        List<String> result = commonParams;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public String getEventId() {
        long startTime = System.currentTimeMillis();
        // Returns the icon's image URL, or null when the ad has no icon.
        TTImage tmp = adData.getIcon();
        if (tmp != null) {
            String imageUrl = tmp.getImageUrl();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524437718L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return imageUrl;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    @Override
    public String getExtraJson() {
        long startTime = System.currentTimeMillis();
        String buttonText = adData.getButtonText();
        // TextUtils.isEmpty is true for both null and "", so either is replaced by a fixed default
        // string.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String source = adData.getSource();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return source;
    }

    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        String mediaTitle = "";
        // Reads a JSONObject stored under one key of the SDK's media extra map and takes one
        // string field from it; a null map, a missing key, a value of the wrong type or any other
        // exception all yield an empty string.
        Map<String, Object> extraInfo = adData.getMediaExtraInfo();
        if (extraInfo != null) {
            try {
                JSONObject mediaExtra = (JSONObject) extraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                mediaTitle = mediaExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                mediaTitle = "";
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return mediaTitle;
    }

    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        // The SDK-built view is returned directly, with no wrapping or layout applied here.
        View adView = adData.getAdView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adView;
    }

    @Override
    public void prepareView(@NonNull ViewGroup parent, @NonNull View clickableView) {
        long startTime = System.currentTimeMillis();
        // Only render here when the base class does not declare the looked-up method
        boolean methodFound = false;
        try {
            // getDeclaredMethod sees only methods declared directly on BaseNativeAdRender, not
            // inherited ones, and needs the exact ViewGroup and List parameter types.
            BaseNativeAdRender.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            methodFound = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!methodFound) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The single clickable view is wrapped in a one-element list so that renderViews can
            // be reused unchanged.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickableView);
            renderViews(parent, clickableViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public String getAppVersion() {
        long startTime = System.currentTimeMillis();
        // Returns the ad's title from the SDK, not a version string.
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        // True only when the SDK interaction type equals 4; every other type gives false.
        boolean result = adData.getInteractionType() == 4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}

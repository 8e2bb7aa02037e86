/*
 * Base for rendering one native ad from provider data of type T and for reporting its lifecycle to
 * an optional listener. A caller binds the ad with bindAdView, which prepares the views and
 * schedules a fallback render 200 ms later on the main thread. Calling renderAd earlier cancels
 * that fallback, and a render flag makes renderViews run at most once. Click, show, show-failure
 * and close events are forwarded to the main thread before the listener is called. Subclasses
 * supply identity, media and tracking data, which toJsonObject collects into one JSON record. Most
 * methods time their body and print the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseNativeAdRender<T> {

    protected static final String LOG_TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    protected T adData;
    protected IAdListener adListener;

    /**
     * Set only through setNativeAdRender. The shown methods never read it.
     */
    protected INativeAdRender nativeAdRender;

    protected List<String> commonParams;

    /**
     * Bound to the main looper, so the delayed fallback render in bindAdView runs on the UI
     * thread.
     */
    protected Handler mainHandler;

    /**
     * Becomes true on the first renderAd call and is never reset, so one instance renders its
     * views once at most.
     */
    private boolean rendered;

    public BaseNativeAdRender(T adData, @Nullable IAdListener adListener) {
        this.adData = adData;
        // Goes through the setter rather than assigning the field, so the listener is stored the
        // same way as in later setAdListener calls.
        setAdListener(adListener);

        mainHandler = new Handler(Looper.getMainLooper());
        rendered = false;
    }

    public abstract View createAdView();

    public abstract String getEventId();

    @DrawableRes
    public abstract int getPlaceholderRes();

    public abstract List<String> getTrackingUrls();

    public abstract boolean isVideoAd();

    public abstract String getAdId();

    public abstract String getAppVersion();

    public abstract String getExtraJson();

    /**
     * Fallback path posted by bindAdView. It wraps the ad view as the only clickable view and goes
     * through renderAd, so the once-only guard still applies.
     */
    private void doRender(View adView, ViewGroup container) {
        long startTime = System.currentTimeMillis();
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        renderAd(container, clickViews);
        LogUtils.warn(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
                // Prints the elapsed milliseconds followed by a decoded suffix, but only when they
                // exceed the fixed threshold. Every timed method below uses the same pattern.
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Default returns null. Subclasses override it to supply a description.
     */
    public String getAdDescription() { return null; }

    public String getAdSource(){
        long startTime = System.currentTimeMillis();
        String returnStr = null;
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return returnStr;
    }
    public String getAdTitle() { return null; }

    public abstract String getAdChannel();

    /**
     * Runs prepareView synchronously, then schedules doRender after 200 ms. If renderAd runs
     * first, its removeCallbacksAndMessages call drops this pending task.
     */
    public void bindAdView(@NonNull ViewGroup container, @NonNull View adView) {
        long startTime = System.currentTimeMillis();
        prepareView(container, adView);
        // Fallback: render automatically unless renderAd is called before the delay ends
        mainHandler.postDelayed(() -> {
                doRender(adView, container);
        }, 200);
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setNativeAdRender(INativeAdRender iNativeAdRender) {
        long startTime = System.currentTimeMillis();
        this.nativeAdRender = iNativeAdRender;
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        String returnStr = null;
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return returnStr;
    }

    public void setAdListener(IAdListener adListener) {
        long startTime = System.currentTimeMillis();
        this.adListener = adListener;
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void dispatchClick() {
        long startTime = System.currentTimeMillis();
        // The click is not reported inline. It is dispatched through MainWorkerHandler so the
        // listener is called from the main thread.
        MainWorkerHandler.dispatchToMain(() -> notifyClicked(), false);
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void dispatchShowFailed(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        MainWorkerHandler.dispatchToMain(() -> notifyShowFailed(errorInfo), false);
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns the view-tag resource id R.id.tag_native_render for subclasses that tag rendered
     * views.
     */
    protected int getRenderTagId(){
        long startTime = System.currentTimeMillis();
        int returnInt = R.id.tag_native_render;
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return returnInt;
    }

    /**
     * No-op hook that renderAd calls once. Subclasses override it to lay out the ad inside
     * container and register adContainer as click targets.
     */
    protected void renderViews(@NonNull ViewGroup container, @NonNull List<View> adContainer) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public abstract void release();

    public String getAdDescription4Event(){
        long startTime = System.currentTimeMillis();
        String returnStr = null;
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return returnStr;
    }

    public String getAdTitle4Event(){
        long startTime = System.currentTimeMillis();
        String returnStr = null;
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return returnStr;
    }

    public @Nullable IAdListener getAdListener() {
        long startTime = System.currentTimeMillis();
        IAdListener returnIAdListener = adListener;
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return returnIAdListener;
    }

    public void dispatchClosed() {
        long startTime = System.currentTimeMillis();
        MainWorkerHandler.dispatchToMain(() -> {notifyClosed();}, false);
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void dispatchShown() {
        long startTime = System.currentTimeMillis();
        MainWorkerHandler.dispatchToMain(() -> {notifyShown();}, false);
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Listeners that implement IAdListener2 receive the ErrorInfo. Plain IAdListener
     * implementations get the no-argument callback, so the error detail is dropped for them.
     */
    private void notifyShowFailed(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        // Copies the field to a local so that a setAdListener(null) made between the null check
        // and the call cannot cause a NullPointerException. The other notify methods use the same
        // pattern.
        IAdListener adListener = this.adListener;
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(errorInfo);
            } else {
                adListener.onAdShowFailed();
            }
        }
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void notifyShown() {
        long startTime = System.currentTimeMillis();
        IAdListener adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdShowed();
        }
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void notifyClosed() {
        long startTime = System.currentTimeMillis();
        IAdListener adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdClosed();
        }
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void notifyClicked() {
        long startTime = System.currentTimeMillis();
        IAdListener adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdClicked();
        }
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * No-op hook run by bindAdView before the fallback is scheduled.
     */
    protected void prepareView(@NonNull ViewGroup container, @NonNull View clickView) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Default returns null. Callers must handle a null container unless a subclass overrides this.
     */
    protected ViewGroup findContainer(ViewGroup container) {
        long startTime = System.currentTimeMillis();
        ViewGroup returnViewGroup = null;
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return returnViewGroup;
    }

    /**
     * Called by subclasses or the fallback. Passing null to removeCallbacksAndMessages clears
     * every pending task on mainHandler, not only the fallback render. A second call still clears
     * tasks but only logs a warning instead of rendering again.
     */
    public void renderAd(@NonNull ViewGroup container, @NonNull List<View> clickView) {
        long startTime = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        if (!rendered) {
            rendered = true;
            renderViews(container, clickView);
        } else {
            LogUtils.warn(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public JSONObject toJsonObject() {
        long startTime = System.currentTimeMillis();
        // Under org.json rules, a getter that returns null removes its key rather than storing a
        // null value.
        JSONObject o = new JSONObject();
        try {
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAppVersion());
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdId());
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getEventId());
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTrackingUrls());
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getExtraJson());
        } catch (JSONException e) {
            //ignore error
        }
        long endTime = System.currentTimeMillis();
                if (endTime-startTime>1699524438059L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return o;
    }
}

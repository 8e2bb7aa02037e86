/*
 * Wraps a single AdWorker and fans its ad events out to any number of listeners. The constructor
 * builds one forwarding IAdListener2 and hands it to the AdWorker. Each forwarded event goes first
 * to the optional external listener and then to every listener added through addListener, in the
 * order they were added. Most other methods delegate straight to the worker. startAds and stop
 * also set the started flag and ask AdPreloadManager for a preload, falling back to a delayed load
 * through DelayUtils when the preload reports false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 封装 AdWorker 的包装类
 */
public class AdWrapper {

    private final AdWorker adWorker;
    /**
     * Iteration works on a snapshot of the list, so a listener added while an event is being
     * dispatched is not called for that event.
     */
    private final List<IAdListener2> listeners = new CopyOnWriteArrayList();
    /**
     * Holds at most one listener and is called before the list. It may be null, so every dispatch
     * checks it first.
     */
    private IAdListener2 externalListener;
    /**
     * Only startAds and stop change this flag. The worker itself never reads it.
     */
    private boolean started = false;
    /**
     * Uses a fresh AdWorkerParams and no external listener.
     */
    public AdWrapper(Context context, @NonNull SceneAdRequest mAdRequest){
        this(context,mAdRequest,new AdWorkerParams(),null);
    }
    public AdWrapper(Context context, @NonNull SceneAdRequest mAdRequest, AdWorkerParams mParams){
        this(context,mAdRequest,mParams,null);
    }
    /**
     * Every other constructor ends up here. The forwarding listener is created before the worker,
     * because the worker needs it as its callback target.
     */
    public AdWrapper(Context context, @NonNull SceneAdRequest mAdRequest, AdWorkerParams mParams,IAdListener2 listener){
        this.externalListener = listener;
        IAdListener2 adListener = new IAdListener2() {
            // This callback and the two empty ones below reach no listener, so onStimulateFail,
            // the no-argument onAdShowFailed and onAdExtraReward are never passed on.
            @Override
            public void onStimulateFail(ErrorInfo errorInfo) {
            }

            @Override
            public void onStimulateSuccess() {
                // The external listener always hears an event before the listeners in the list. A
                // listener added twice is called twice.
                if(externalListener != null){
                    externalListener.onStimulateSuccess();
                }
                for(IAdListener listener : listeners){
                    listener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoFinish() {
                if(externalListener != null){
                    externalListener.onVideoFinish();
                }
                for(IAdListener listener : listeners){
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                if(externalListener != null){
                    externalListener.onAdShowFailed(errorInfo);
                }
                // The loop variable is typed IAdListener2 because the ErrorInfo variant of
                // onAdShowFailed belongs to that interface, while the other loops only need
                // IAdListener.
                for(IAdListener2 listener : listeners){
                    listener.onAdShowFailed(errorInfo);
                }
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdExtraReward(com.telmeno.core.adcore.core.bean.AdExtraInfo extraInfo) {
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logText = AdWrapper.this.adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                if(externalListener != null){
                    externalListener.onAdLoaded();
                }
                for(IAdListener listener : listeners){
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdShowed() {
                if(externalListener != null){
                    externalListener.onAdShowed();
                }
                for(IAdListener listener : listeners){
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdFailed(String message) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logText = AdWrapper.this.adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                if(externalListener != null){
                    externalListener.onAdFailed(message);
                }
                for(IAdListener listener : listeners){
                    listener.onAdFailed(message);
                }
            }

            @Override
            public void onAdClosed() {
                if(externalListener != null){
                    externalListener.onAdClosed();
                }
                for(IAdListener listener : listeners){
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                if(externalListener != null){
                    externalListener.onAdClicked();
                }
                for(IAdListener listener : listeners){
                    listener.onAdClicked();
                }
            }

            @Override
            public void onSkippedVideo() {
                if(externalListener != null){
                    externalListener.onSkippedVideo();
                }
                for(IAdListener listener : listeners){
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardFinish() {
                if(externalListener != null){
                    externalListener.onRewardFinish();
                }
                for(IAdListener listener : listeners){
                    listener.onRewardFinish();
                }
            }
        };

        // From here on, every event the worker reports passes through the forwarding listener
        // built above.
        adWorker = new AdWorker(context,mAdRequest,mParams,adListener);
    }

    public AdLoader getLoader(){
        return adWorker.getLoader();
    }

    /**
     * Calls the worker's load directly and leaves the started flag and the preload manager
     * untouched.
     */
    public void preload(){
        adWorker.load();
    }

    public String getUnitId(){
        return adWorker.getAdKey();
    }

    public AdWorkerParams getParams(){
        return adWorker.getParams();
    }

    public void show(Activity activity){
        adWorker.show(activity);
    }

    public com.telmeno.core.adcore.ad.data.AdData getAdData(){
        return adWorker.getAdData();
    }

    /**
     * Marks the wrapper as started, then hands it to the preload manager. The result arrives later
     * through the callback.
     */
    public void startAds(){
        started = true;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logText = adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
        AdPreloadManager.getInstance().preloadAd(this, new StateListener<Boolean>() {
            @Override
            public void onResult(Boolean value) {
                // A false result schedules loadPushCacheSafe through DelayUtils. A true result
                // needs no further step.
                if(value){
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String resultText = adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                }else{
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String resultText = adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    DelayUtils.execute(adWorker::loadPushCacheSafe);
                }
            }
        });
    }

    /**
     * Clears the started flag, then makes the same preload request as startAds. The only
     * difference is that a false result schedules a plain load instead of loadPushCacheSafe.
     */
    public void stop(){
        started = false;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logText = adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
        AdPreloadManager.getInstance().preloadAd(this, new StateListener<Boolean>() {
            @Override
            public void onResult(Boolean value) {
                if(value){
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String resultText = adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                }else{
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String resultText = adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    DelayUtils.execute(adWorker::load);
                }
            }
        });
    }

    /**
     * Reports the last value set by startAds or stop. It is false before either has been called.
     */
    public boolean isStarted(){
        return started;
    }

    public void pause(){
        adWorker.pause();
    }

    public void destroy(){
        adWorker.destroy();
    }

    /**
     * Replaces any earlier external listener. Passing null stops external dispatch, while the list
     * keeps working.
     */
    public void setExternalListener(IAdListener2 listener){
        this.externalListener = listener;
    }

    /**
     * Duplicates are not filtered, and there is no matching remove method, so an added listener
     * stays for the wrapper's lifetime.
     */
    public void addListener(IAdListener2 listener){
        listeners.add(listener);
    }

    /**
     * Delegates to the worker's trackMGet.
     */
    public void trackGet(){
        adWorker.trackMGet();
    }

    /**
     * Delegates to the worker's trackMPrepare.
     */
    public void trackPrepare(){
        adWorker.trackMPrepare();
    }
}

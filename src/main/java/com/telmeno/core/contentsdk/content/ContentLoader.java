/*
 * Fetches a remote ContentConfig for a content key and routes it to the module that matches both
 * the config's platform and the kind of target last set. Callers chain setContentKey, setActivity
 * and one of setFeedTarget, setVideoTarget or setInfoTarget, then call loadContent. The network
 * controller answers on this object through onResponse, which passes the config to dispatchConfig,
 * or through onErrorResponse. The target field is shared state that both paths branch on by
 * runtime type, and a platform that does not fit the target's type is reported to the target's
 * listener as an error.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.LoadListener;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.info.InfoItem;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.module.IActivityContentModule;
import com.telmeno.core.contentsdk.base.module.IActivityEntryModule;
import com.telmeno.core.contentsdk.base.module.IContentInfoModule;
import com.telmeno.core.contentsdk.base.module.IInfoProviderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.module.ActivityContentModule;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

import unnamed.ContentRequest;
import unnamed.Settings2;

/**
 * Implements both Volley listener interfaces so the loader itself can be handed to the request as
 * its success and error callback.
 */
class ContentLoader implements Response.Listener, Response.ErrorListener {
    private final ContentNetworkController networkController;
    // One of ContentRequest, Settings2 or InfoItem
    private Object target;
    
    /**
     * Read only in the feed and video branches; info targets are prepared with appContext instead.
     */
    private Activity activity;
    
    /**
     * Info preparation receives this application context, never the activity.
     */
    private final Context appContext;
    /**
     * Key passed to getContentConfig; it has to be set before loadContent builds the request.
     */
    private String contentKey;

    /**
     * Only the application context is kept in a field; the context passed in is given to the
     * controller.
     */
    ContentLoader(Context context) {
        this.networkController = new ContentNetworkController(context);
        this.appContext = context.getApplicationContext();
    }

    /**
     * Chooses a module by two keys, the runtime type of target and config.platform. Each target
     * type accepts only its own platforms. For example, a Settings2 target whose config names an
     * info-only platform reaches the else branch, which toasts, logs and calls onErrorResponse, so
     * the request's listener gets onLoadedError. If target is null or of another type, nothing is
     * dispatched and no error is raised.
     */
    public void dispatchConfig(ContentConfig config) {
        long tempDb = System.currentTimeMillis();
        String platform = config.platform;
        if (target instanceof ContentRequest) {
            ContentRequest request = (ContentRequest) target;
            // equals is called on the constant, so a null config.platform fails every comparison
            // and ends in the error branch.
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // Feed requests on this platform go to the entry module; the next branch sends
                // them to the content module.
                ModuleRegistry.getModule(IActivityEntryModule.class).showContent(activity, request, config);
                
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(IActivityContentModule.class).showContent(activity, request, config);
                
            } else {
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.toastAndLog(errMsg);
                // The Volley error callback is reused so an unsupported platform reaches the same
                // listener as a network failure.
                onErrorResponse(new VolleyError(errMsg));
                
            }
        } else if (target instanceof Settings2) {
            Settings2 videoContentRequest = (Settings2) target;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(IContentInfoModule.class).showContent(activity, videoContentRequest, config);
                
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // This platform and the next one lead to the same module call with the same
                // arguments.
                ModuleRegistry.getModule(ActivityContentModule.class).showContent(activity, videoContentRequest, config);
                
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ActivityContentModule.class).showContent(activity, videoContentRequest, config);
                
            } else {
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.toastAndLog(errMsg);
                onErrorResponse(new VolleyError(errMsg));
            }
            
            
        } else if (target instanceof InfoItem) {
            InfoItem infoItem = (InfoItem) target;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // Info items are prepared rather than shown, so this branch does not need the
                // activity to be set.
                ModuleRegistry.getModule(IInfoProviderModule.class).prepareContent(appContext, infoItem, config);
                
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(IContentInfoModule.class).prepareContent(appContext, infoItem, config);
                
            } else {
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.toastAndLog(errMsg);
                onErrorResponse(new VolleyError(errMsg));
            }
            
        }
        long tempDa = System.currentTimeMillis()-tempDb;
        if (tempDa>1699524437873L) {
            System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
            
        }
    }
    
    /**
     * All three target setters write the same field, so this replaces any earlier feed or video
     * target. Returns this for chaining.
     */
    ContentLoader setInfoTarget(InfoItem infoItem) {
        long tempDb = System.currentTimeMillis();
        this.target = infoItem;
        long tempDa = System.currentTimeMillis()-tempDb;
        if (tempDa>1699524437873L) {
            System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
            
        }
        return this;
    }
    
    /**
     * Starts the config request, and the result arrives later on this object. Target, activity and
     * contentKey are read when the callback runs, so changing them before then changes what the
     * result is dispatched to.
     */
    void loadContent() {
        long tempDb = System.currentTimeMillis();
        networkController.getContentConfig(contentKey)
                .setSuccessListener(this)
                .setErrorListener(this)
                .start();
        long tempDa = System.currentTimeMillis()-tempDb;
        if (tempDa>1699524437873L) {
            System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
            
        }
    }
    
    /**
     * Returns this so it can be chained with the other setters before loadContent.
     */
    ContentLoader setContentKey(String contentKey) {
        long tempDb = System.currentTimeMillis();
        this.contentKey = contentKey;
        long tempDa = System.currentTimeMillis()-tempDb;
        if (tempDa>1699524437873L) {
            System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
            
        }
        return this;
    }

    /**
     * Overwrites any feed or info target set earlier; returns this for chaining.
     */
    ContentLoader setVideoTarget(Settings2 request) {
        long tempDb = System.currentTimeMillis();
        this.target = request;
        long tempDa = System.currentTimeMillis()-tempDb;
        if (tempDa>1699524437873L) {
            System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
            
        }
        return this;
    }

    /**
     * Only the feed and video branches of dispatchConfig use the stored activity.
     */
    ContentLoader setActivity(Activity activity) {
        long tempDb = System.currentTimeMillis();
        this.activity = activity;
        long tempDa = System.currentTimeMillis()-tempDb;
        if (tempDa>1699524437873L) {
            System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
            
        }
        return this;
    }

    /**
     * Overwrites any video or info target set earlier; returns this for chaining.
     */
    ContentLoader setFeedTarget(ContentRequest request) {
        long tempDb = System.currentTimeMillis();
        this.target = request;
        long tempDa = System.currentTimeMillis()-tempDb;
        if (tempDa>1699524437873L) {
            System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
            
        }
        return this;
    }
    
    

    /**
     * A null error is given a fixed message. Where the listener comes from depends on the target
     * type, and InfoItem supplies it through getIcon. With no matching target, or a null listener,
     * the error is dropped without any callback.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        long tempDb = System.currentTimeMillis();
        String message = volleyError == null ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) :
                volleyError.getMessage();
        LoadListener listener = null;
        if (target instanceof ContentRequest) {
            listener = ((ContentRequest) target).getListener();
        } else if (target instanceof Settings2) {
            listener = ((Settings2) target).getListener();
        } else if (target instanceof InfoItem) {
            listener = ((InfoItem) target).getIcon();
        }
        if (listener != null) {
            listener.onLoadedError(message);
        }
        long tempDa = System.currentTimeMillis()-tempDb;
        if (tempDa>1699524437873L) {
            System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
            
        }
    }

    /**
     * The payload is cast straight to ContentConfig, so a response of any other type throws
     * ClassCastException before dispatch.
     */
    @Override
    public void onResponse(Object o) {
        long tempDb = System.currentTimeMillis();
        dispatchConfig((ContentConfig) o);
        long tempDa = System.currentTimeMillis()-tempDb;
        if (tempDa>1699524437873L) {
            System.out.println(tempDa+StringDecoder.decode(new byte[]{},new byte[]{}));
            
        }
    }
}

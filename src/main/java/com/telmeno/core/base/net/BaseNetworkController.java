package com.telmeno.core.base.net;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfigHolder;

import org.json.JSONObject;

/**
 * Base of the server controllers: URLs host/funName/path from the host NetConfig gives, and request builders whose
 * requests go through Volley tagged with this controller ({@link #destroy()} cancels them). The static builders make a
 * plain (text) request, itself a controller.
 */
public class BaseNetworkController extends NetRequest {
    protected final Context mContext;

    public BaseNetworkController(Context context) {
        Context app = context != null ? context.getApplicationContext() : null;
        this.mContext = app != null ? app : (context != null ? context : AdConfigHolder.getContext());
        this.context = mContext;
    }

    protected String getFunName() {
        return "";
    }

    protected String getHost() {
        return UrlUtils.getHost();
    }

    protected String getUrl(String path) {
        return getUrl(getFunName(), path);
    }

    protected String getUrl(String funName, String path) {
        return UrlUtils.buildUrl(getHost(), funName, path);
    }

    protected String getNewUrl(String path) {
        return getUrl(path);
    }

    /** URL of a commerce (ad config) service path. */
    protected String getHostCommerceNew(String path) {
        return getNewUrl(path);
    }

    /** A JSON request of this controller. */
    public NetRequest.Builder<JSONObject> requestBuilder() {
        return new NetRequest.Builder<JSONObject>(mContext, new NetRequest(), false).tag(this);
    }

    /** Cancels the requests of this controller still in the queue. */
    public void destroy() {
        RequestQueueFactory.getRequestQueue(mContext).cancelAll(this);
    }

    public static NetRequest.Builder<String> builder(Context context) {
        return new NetRequest.Builder<>(context, new BaseNetworkController(context), true);
    }

    public static NetRequest.Builder<String> with(Context context) {
        return builder(context);
    }

    public static NetRequest.Builder<String> newRequest(Context context) {
        return builder(context);
    }
}

/*
 * Base class of server requests built by BaseRequestBuilder. The constructor copies the builder's
 * settings, then execute() builds the Volley request with the NetConfig parameters as its session
 * and adds it to the queue. Subclasses provide the request by overriding createRequest or
 * doCreateRequest.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.syvetor.basis.net.NetConfig;

import org.json.JSONObject;

/**
 * A server request built by a {@link BaseRequestBuilder}: {@link #execute()} makes the Volley request (subclasses:
 * {@link #createRequest} or {@link #doCreateRequest}) with the common parameters (NetConfig) as session and queues it.
 */
public abstract class BaseApiRequest<R, T> {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected String url;
    protected int method;
    protected JSONObject params;
    protected Object requestData;
    protected boolean encrypted;
    protected int successCode;
    protected int requestType;
    protected RetryPolicy retryPolicy;
    protected Response.Listener<T> successListener;
    protected Response.Listener<T> responseListener;
    protected Response.ErrorListener errorListener;

    protected BaseApiRequest(BaseRequestBuilder<R, T> builder) {
        context = builder.context;
        // Uses the builder's queue, or else the queue RequestQueueFactory returns for the context.
        requestQueue = builder.requestQueue != null ? builder.requestQueue : RequestQueueFactory.getRequestQueue(context);
        url = builder.url;
        method = builder.method;
        params = builder.params;
        requestData = builder.requestData;
        encrypted = builder.encrypted;
        successCode = builder.successCode;
        retryPolicy = builder.retryPolicy;
        successListener = builder.successListener;
        responseListener = builder.successListener;
        errorListener = builder.errorListener;
    }

    /**
     * The default builder makes ApiJsonRequest objects with JSON responses.
     */
    public static BaseRequestBuilder<ApiJsonRequest, JSONObject> builder(Context context) {
        return ApiJsonRequest.newBuilder(context);
    }

    /**
     * By default this defers to doCreateRequest, so a subclass may override either one.
     */
    protected Request<?> createRequest(String session, JSONObject params) {
        return doCreateRequest(session, params);
    }

    protected Request<?> doCreateRequest(String session, JSONObject body) {
        // A subclass that overrides neither method fails here when execute() runs.
        throw new IllegalStateException("no request type for " + getClass().getName());
    }

    public void execute() {
        // The common parameters are serialised fresh on each execute, so every call picks up their
        // current values.
        String session = NetConfig.getParamJsonObject(context).toString();
        // Null params are sent as an empty JSON object, and each call queues a new request.
        requestQueue.add(createRequest(session, params != null ? params : new JSONObject()));
    }

    public void send() {
        // Same as execute().
        execute();
    }

    public void request() {
        // Same as execute().
        execute();
    }
}

/*
 * Mutable builder that gathers the URL, method, body, listeners and options for a BaseApiRequest.
 * Every setter returns this for chaining, and each alias writes the same field as its primary
 * setter. Subclasses implement build(), and create() returns that result cast to the caller's
 * request type R.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONObject;

/** Collects what a {@link BaseApiRequest} needs; setter names differ between callers. R: the request type, T: its answer. */
public abstract class BaseRequestBuilder<R, T> {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected String url;
    /**
     * 1 is Volley's Request.Method.POST, so requests post unless method(...) changes it.
     */
    protected int method = 1;
    protected JSONObject params;
    protected Object requestData;
    protected boolean encrypted;
    protected int successCode;
    protected RetryPolicy retryPolicy;
    protected Response.Listener<T> successListener;
    protected Response.ErrorListener errorListener;

    /**
     * The context and queue are fixed at construction. The setters change only the request fields.
     */
    protected BaseRequestBuilder(Context context, RequestQueue queue) {
        this.context = context;
        this.requestQueue = queue;
    }

    /**
     * Setters overwrite, so the last call wins. Passing null clears the URL, a body or a listener.
     */
    public BaseRequestBuilder<R, T> url(String url) { this.url = url; return this; }
    public BaseRequestBuilder<R, T> setUrl(String url) { return url(url); }
    public BaseRequestBuilder<R, T> requestUrl(String url) { return url(url); }
    public BaseRequestBuilder<R, T> method(int method) { this.method = method; return this; }
    public BaseRequestBuilder<R, T> setMethod(int method) { return method(method); }
    public BaseRequestBuilder<R, T> json(JSONObject params) { this.params = params; return this; }
    public BaseRequestBuilder<R, T> setBody(JSONObject params) { return json(params); }
    public BaseRequestBuilder<R, T> requestData(Object data) { this.requestData = data; return this; }
    public BaseRequestBuilder<R, T> setRequest(Object data) { return requestData(data); }
    public BaseRequestBuilder<R, T> encrypted(boolean encrypted) { this.encrypted = encrypted; return this; }
    public BaseRequestBuilder<R, T> setRetryPolicy(RetryPolicy policy) { this.retryPolicy = policy; return this; }
    public BaseRequestBuilder<R, T> success(Response.Listener<T> l) { this.successListener = l; return this; }
    public BaseRequestBuilder<R, T> onSuccess(Response.Listener<T> l) { return success(l); }
    public BaseRequestBuilder<R, T> onResponse(Response.Listener<T> l) { return success(l); }
    public BaseRequestBuilder<R, T> setSuccessListener(Response.Listener<T> l) { return success(l); }
    public BaseRequestBuilder<R, T> fail(Response.ErrorListener l) { this.errorListener = l; return this; }
    public BaseRequestBuilder<R, T> onError(Response.ErrorListener l) { return fail(l); }
    public BaseRequestBuilder<R, T> setErrorListener(Response.ErrorListener l) { return fail(l); }

    public abstract BaseApiRequest build();

    @SuppressWarnings("unchecked")
    public R create() {
        return (R) build();
    }
}

/*
 * Builds and sends one Volley request from fields that a Builder copies in through apply.
 * Builder.build() fills the target NetRequest it was given and returns that same object. send()
 * uses a request set through setRequest if there is one. Otherwise createRequest makes a
 * StringRequest (plain) or a JsonRequest with the common header from NetConfig, and send() then
 * sets tag and retry policy and adds it to the app queue. JSON answers are judged by their code
 * field against successCode.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.syvetor.basis.net.NetConfig;
import com.telmeno.core.adcore.core.AdConfigHolder;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server request sent through Volley. A JSON request posts its body with the common header (NetConfig) and hands the
 * parsed answer to the listener; an answer whose "code" is not the success code goes to the error listener as
 * {@link StarbabaServerError}. A plain request (the notice URLs) hands the answer text over.
 */
public class NetRequest {
    /**
     * Header name the common parameters go under; BaseJsonRequest uses it too, together with the
     * code and msg keys.
     */
    static final String HEADER = "phead";
    static final String KEY_CODE = "code";
    static final String KEY_MSG = "msg";

    protected Context context;
    protected String url;
    protected int method;
    protected JSONObject jsonBody;
    protected JSONArray bodyArray;
    /**
     * Nothing in this class or its Builder changes it, so JSON answers must carry code 0 unless a
     * subclass sets it.
     */
    protected int successCode = 0;
    protected Response.Listener<JSONObject> responseListener;
    protected Response.Listener<String> stringListener;
    protected Response.ErrorListener errorListener;
    protected int timeoutMs = 10000;
    protected int retryCount = 1;
    protected Object tag;
    protected boolean plain;
    protected Request<?> request;

    protected NetRequest() {
    }

    protected NetRequest(Builder<?> builder) {
        apply(builder);
    }

    @SuppressWarnings("unchecked")
    void apply(Builder<?> b) {
        // A null builder context falls back to the app context from AdConfigHolder, so send() has
        // a context for the queue.
        context = b.context != null ? b.context : AdConfigHolder.getContext();
        url = b.url;
        method = b.method;
        jsonBody = b.jsonBody;
        bodyArray = b.bodyArray;
        plain = b.plain;
        // The builder's listener is typed by plain, so it goes to exactly one of the two listener
        // fields.
        if (plain) {
            stringListener = (Response.Listener<String>) b.listener;
        } else {
            responseListener = (Response.Listener<JSONObject>) b.listener;
        }
        errorListener = b.errorListener;
        timeoutMs = b.timeoutMs;
        retryCount = b.retryCount;
        tag = b.tag;
        request = b.request;
    }

    public static Builder builder(Context context) {
        // Returns a raw Builder for a JSON request, so the listener type the caller passes is not
        // checked.
        return new Builder<JSONObject>(context, new NetRequest(), false);
    }

    /** The common header; wrapped: the whole parameter object, else its inner header object. */
    public String getRequestJson(boolean isWrap) throws JSONException {
        JSONObject params = NetConfig.getParamJsonObject(context);
        // Unwrapped, the first value the key iterator yields that is itself a JSONObject is
        // returned as text. If there is none, the whole object is returned, as with isWrap.
        if (!isWrap) {
            for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                Object inner = params.get(it.next());
                if (inner instanceof JSONObject) return inner.toString();
            }
        }
        return params.toString();
    }

    public JSONObject getJsonParams() {
        return jsonBody != null ? jsonBody : new JSONObject();
    }

    String getBodyText() {
        // An array body wins over the object body. With neither, the body is "{}".
        return bodyArray != null ? bodyArray.toString() : getJsonParams().toString();
    }

    Request<?> createRequest() {
        if (plain) {
            return new StringRequest(method, url, stringListener, errorListener);
        }
        // The listener is captured when the request is created, and a null listener is simply
        // skipped on success.
        final Response.Listener<JSONObject> listener = responseListener;
        return new JsonRequest<JSONObject>(method, url, getBodyText(), response -> {
            if (listener != null) listener.onResponse(response);
        }, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // If the header cannot be built, the request goes out without it instead of
                // failing.
                try {
                    headers.put(HEADER, getRequestJson(false));
                } catch (JSONException ignored) {
                }
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    JSONObject json = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
                    // Success is compared with successCode. An answer without a code field is a
                    // success, and malformed JSON yields a ParseError.
                    if (json.has(KEY_CODE) && json.optInt(KEY_CODE) != successCode) {
                        return Response.error(new StarbabaServerError(json.optInt(KEY_CODE), json.optString(KEY_MSG)));
                    }
                    return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
                } catch (JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
    }

    public void send() {
        // A request given through setRequest is sent with its own url, body and listeners. Only
        // the tag and retry policy below are applied to it.
        Request<?> r = request != null ? request : createRequest();
        if (tag != null) r.setTag(tag);
        // This replaces any policy the request had: timeoutMs per attempt, retryCount retries and
        // backoff 1. The defaults give 10000 ms and one retry.
        r.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, retryCount, 1f));
        RequestQueueFactory.getRequestQueue(context).add(r);
    }

    public void request() {
        send();
    }

    public void execute() {
        send();
    }

    /** Fills a request; {@link #build()} hands back that request. Setter names differ between callers. */
    public static class Builder<T> {
        final Context context;
        final NetRequest target;
        final boolean plain;
        String url;
        /**
         * Volley's legacy method value: Volley sends POST when the request has a post body and GET
         * otherwise.
         */
        int method = Request.Method.DEPRECATED_GET_OR_POST;
        JSONObject jsonBody;
        JSONArray bodyArray;
        Response.Listener<T> listener;
        Response.ErrorListener errorListener;
        int timeoutMs = 10000;
        int retryCount = 1;
        Object tag;
        Request<?> request;

        public Builder(Context context, NetRequest target, boolean plain) {
            this.context = context;
            this.target = target;
            this.plain = plain;
        }

        public Builder<T> url(String url) { this.url = url; return this; }
        public Builder<T> setUrl(String url) { return url(url); }
        /** The content requests name their URL as tag. */
        public Builder<T> setTag(String url) { return url(url); }
        public Builder<T> method(int method) { this.method = method; return this; }
        public Builder<T> setMethod(int method) { return method(method); }
        public Builder<T> json(JSONObject json) { this.jsonBody = json; return this; }
        public Builder<T> setJson(JSONObject json) { return json(json); }
        public Builder<T> setBody(JSONObject json) { return json(json); }
        public Builder<T> setJsonBody(JSONObject json) { return json(json); }
        public Builder<T> setJsonArray(JSONArray array) { this.bodyArray = array; return this; }
        public Builder<T> setBodyArray(JSONArray array) { return setJsonArray(array); }
        public Builder<T> success(Response.Listener<T> l) { this.listener = l; return this; }
        public Builder<T> onSuccess(Response.Listener<T> l) { return success(l); }
        public Builder<T> setSuccessListener(Response.Listener<T> l) { return success(l); }
        public Builder<T> setListener(Response.Listener<T> l) { return success(l); }
        public Builder<T> setResponseListener(Response.Listener<T> l) { return success(l); }
        public Builder<T> fail(Response.ErrorListener l) { this.errorListener = l; return this; }
        public Builder<T> error(Response.ErrorListener l) { return fail(l); }
        public Builder<T> onError(Response.ErrorListener l) { return fail(l); }
        public Builder<T> setErrorListener(Response.ErrorListener l) { return fail(l); }
        /** Seconds below 1000, else milliseconds. */
        public Builder<T> setTimeout(int timeout) { this.timeoutMs = timeout < 1000 ? timeout * 1000 : timeout; return this; }
        public Builder<T> setRetryCount(int retryCount) { this.retryCount = retryCount; return this; }
        public Builder<T> setRequest(Request<?> request) { this.request = request; return this; }
        /**
         * Package-private, so only code in this package, such as BaseNetworkController, tags
         * requests for cancelAll.
         */
        Builder<T> tag(Object tag) { this.tag = tag; return this; }

        public NetRequest build() {
            // The target is filled in place and returned, so building twice reuses and overwrites
            // the same object.
            target.apply(this);
            return target;
        }
    }
}

/*
 * Base of typed requests built from a NetRequest.Builder. The constructor takes the builder's
 * listeners. Every send method (execute, request, start, send) ends in ensureLoggedIn, which the
 * subclass implements to sign in when needed and then send. The success and failure aliases route
 * to setListener and setErrorListener.
 */
package com.telmeno.core.base.net;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** A request with typed answer T made from a {@link NetRequest.Builder}; the subclass sends it (after sign-in). */
public abstract class BaseRequest<T> {
    protected final Response.Listener<JSONObject> requestListener;
    protected final Response.ErrorListener requestErrorListener;

    @SuppressWarnings("unchecked")
    protected BaseRequest(NetRequest.Builder<?> builder) {
        // A plain builder holds a String listener, so only a non-plain builder's listener is cast
        // to the JSON type. For plain builders, requestListener stays null.
        requestListener = builder.plain ? null : (Response.Listener<JSONObject>) builder.listener;
        requestErrorListener = builder.errorListener;
    }

    /** The header JSON the request carries. */
    protected abstract String getCacheKey(boolean isLogin) throws JSONException;

    protected abstract JSONObject getParams();

    public abstract BaseRequest<T> setListener(Response.Listener<T> listener);

    public abstract BaseRequest<?> setErrorListener(Response.ErrorListener listener);

    /** Signs in when needed, then sends. */
    public abstract void ensureLoggedIn();

    public BaseRequest<T> success(Response.Listener<T> listener) { return setListener(listener); }
    public BaseRequest<T> onSuccess(Response.Listener<T> listener) { return setListener(listener); }
    public BaseRequest<T> setSuccessListener(Response.Listener<T> listener) { return setListener(listener); }
    public BaseRequest<T> setResponseListener(Response.Listener<T> listener) { return setListener(listener); }
    public BaseRequest<?> fail(Response.ErrorListener listener) { return setErrorListener(listener); }
    public BaseRequest<?> onFail(Response.ErrorListener listener) { return setErrorListener(listener); }

    /**
     * request, start and send all delegate here, so overriding this one method changes every send
     * path.
     */
    public void execute() {
        ensureLoggedIn();
    }

    public void request() {
        execute();
    }

    public void start() {
        execute();
    }

    public void send() {
        execute();
    }
}

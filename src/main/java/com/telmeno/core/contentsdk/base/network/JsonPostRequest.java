/*
 * Sends a NetRequest as an asynchronous JSON POST through the shared client and reports the
 * outcome to Volley-style listeners. send builds the request from the inherited url, a body from
 * getJsonParams and one header whose value is getRequestJson(false). It then enqueues the request,
 * and the callback passes any live response to handleResponse. handleResponse decrypts and parses
 * the body and compares its result code with successCode; the inner object goes to the success
 * listener, and anything else becomes a VolleyError through deliverError. cancel clears the call
 * and both listeners, so results arriving afterwards reach no one.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.BodyEncryptor;
import com.telmeno.core.contentsdk.base.Logger;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonPostRequest extends NetRequest {

    /**
     * Kept for its headers map, which getRequestJson merges into the request JSON.
     */
    private RequestBuilder2 config;
    /**
     * The call most recently started by send; cancel aborts and clears it.
     */
    private Call activeCall;

    /**
     * The base class is built from the builder's delegate, while the builder itself is kept for
     * its extra entries.
     */
    JsonPostRequest(RequestBuilder2 builder) {
        super(builder.delegate);
        this.config = builder;
    }

    /**
     * Combines the inherited url, the JSON body and the header set into a POST; Request.Builder
     * throws IllegalArgumentException for an unusable URL, which send catches.
     */
    private Request buildRequest() {
        long startTime = System.currentTimeMillis();
        Request request = new Request.Builder()
                .url(url)
                .post(buildRequestBody())
                .headers(buildHeaders())
                .build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    private RequestBody buildRequestBody() {
        long startTime = System.currentTimeMillis();
        // The body is the string form of getJsonParams, so the body carries the parameters and the
        // header carries the request JSON separately.
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), getJsonParams().toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * Asks for the unwrapped request JSON (isWrap false); a JSONException is logged and leaves
     * json null, which yields empty headers instead of failing the send.
     */
    private Headers buildHeaders() {
        long startTime = System.currentTimeMillis();
        String json = null;
        try {
            json = getRequestJson(false);
        } catch (JSONException e) {
            Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        if (TextUtils.isEmpty(json)) {
            Headers emptyHeaders = Headers.of();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444183L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return emptyHeaders;
        }

        // addUnsafeNonAscii skips OkHttp's ASCII check on the value, so JSON text containing
        // non-ASCII characters is accepted as a header value.
        Headers headers = new Headers.Builder().addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), json).build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headers;
    }

    /**
     * Converts any failure through NetworkErrors.convertException and hands it to the error
     * listener; with no listener, because none was set or cancel cleared it, it returns at once,
     * and a null conversion result is dropped.
     */
    private void deliverError(Exception e) {
        long startTime = System.currentTimeMillis();
        if (errorListener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444183L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        VolleyError volleyError = NetworkErrors.convertException(e);
        if (volleyError != null) {
            errorListener.onErrorResponse(volleyError);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on OkHttp's dispatcher thread, so both listeners are invoked off the main thread.
     */
    private void handleResponse(Response response) throws IOException {
        long startTime = System.currentTimeMillis();
        ResponseBody body = response.body();
        // A response without a body is reported as a NullPointerException through the error
        // listener.
        if (body == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            deliverError(new NullPointerException(message));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444183L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // bytes() reads the whole body into memory and can throw IOException, which leaves this
        // method; the raw bytes are decrypted before JSON parsing.
        String bodyText = BodyEncryptor.decrypt(body.bytes());

        JSONObject result = null;
        try {
            result = new JSONObject(bodyText);
        } catch (JSONException e) {
            deliverError(e);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444183L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // optInt gives 0 when the code field is absent or not numeric, so such a response counts
        // as success only when successCode is 0.
        final int code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (code == successCode) {
            // optJSONObject returns null when the data field is missing or not an object, and that
            // null is passed to the listener unchanged.
            JSONObject data = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The listener is read into a local once, so a cancel on another thread between the
            // null check and the call cannot cause a null dereference.
            Listener<JSONObject> listener = this.responseListener;
            if (listener != null) {
                listener.onResponse(data);
            }
        } else {
            // Any other code becomes a StarbabaServerError holding the code and the server
            // message, which optString turns into an empty string when absent.
            String message = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            StarbabaServerError serverError = new StarbabaServerError();
            serverError.setErrorCode(code);
            serverError.setMessage(message);
            deliverError(serverError);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Aborts the call only if one is in flight and not yet cancelled, but clears both listeners
     * either way, so a result already on its way finds no one to notify.
     */
    public final void cancel() {
        long startTime = System.currentTimeMillis();
        if (activeCall != null && !activeCall.isCanceled()) {
            activeCall.cancel();
            activeCall = null;
        }
        errorListener = null;
        responseListener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the base JSON untouched when it is empty or the builder has no map; otherwise base
     * keys win, e.g. base {"a":1} with map a→"x", b→"y" gives {"a":1,"b":"y"}, and non-object base
     * text throws JSONException.
     */
    @Override
    public String getRequestJson(boolean isWrap) throws JSONException {
        long startTime = System.currentTimeMillis();
        String json = super.getRequestJson(isWrap);
        Map<String, String> extraParams = config.headers;
        if (TextUtils.isEmpty(json) || extraParams == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444183L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }

        // Add the builder's entries that the base JSON does not contain yet
        JSONObject merged = new JSONObject(json);
        for (String key : extraParams.keySet()) {
            if (!merged.has(key)) {
                merged.put(key, extraParams.get(key));
            }
        }

        String mergedJson = merged.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mergedJson;
    }

    /**
     * Sets the inherited listener that deliverError reports to; cancel resets it to null.
     */
    void setErrorListener(ErrorListener listener) {
        long startTime = System.currentTimeMillis();
        this.errorListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to the base class; buildRequestBody serializes the result as the POST body.
     */
    @Override
    public JSONObject getJsonParams() {
        long startTime = System.currentTimeMillis();
        JSONObject params = super.getJsonParams();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    /**
     * Sets the inherited listener that receives the data object on success; cancel resets it to
     * null.
     */
    void setSuccessListener(Listener<JSONObject> listener) {
        long startTime = System.currentTimeMillis();
        this.responseListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call builds a fresh request and overwrites activeCall, so cancel reaches only the most
     * recent call.
     */
    public final void send() {
        long startTime = System.currentTimeMillis();
        Request request;
        try { request = buildRequest(); } catch (IllegalArgumentException e) { deliverError(e); return; } // blank (hidden) URL or header name: an error, not a crash
        // enqueue returns immediately, and the outcome arrives later on exactly one of the two
        // callbacks.
        activeCall = HttpClientHolder.getClient().newCall(request);
        activeCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long callbackStart = System.currentTimeMillis();
                deliverError(e);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1699524444183L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long callbackStart = System.currentTimeMillis();
                // A response for a cancelled call is dropped before its body is read, so no
                // listener sees it.
                if (call.isCanceled()) {
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1699524444183L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // An IOException from reading the body propagates out of onResponse rather than
                // reaching deliverError.
                handleResponse(response);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1699524444183L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

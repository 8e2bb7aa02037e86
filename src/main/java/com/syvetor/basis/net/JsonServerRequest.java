/*
 * Wraps a Volley JSON request whose body is passed through GZEncodeUtils before sending and whose
 * reply is ungzipped and decoded on arrival. The constructor encodes the JSON body and adapts the
 * caller's JSONObject listener to the string-typed base request. deliverResponse inspects a nested
 * status object and routes the reply either to the listener or to an error built by
 * buildServerError. Responses are recorded with CrashStatsReporter. deliverError replaces any
 * Volley error with a CommonServerError whose response string carries the server body when it
 * parses as JSON.
 */
package com.syvetor.basis.net;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.basis.crashreport.CrashStatsReporter;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.FileUtils2;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonServerRequest extends JsonRequest<String> {

    public static final int CODE_SUCCESS = 1;

    private static final String SERVER_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String requestUrl;
    private String requestBody;
    /**
     * Selects which of two content-type prefixes getBodyContentType returns. It is true unless
     * setUseAlternateUrl changes it.
     */
    private boolean useAlternateUrl = true;

    public JsonServerRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // -1 is Volley's deprecated GET-or-POST method, which sends POST when a body is present.
        this(-1, url, jsonRequest, listener, errorListener);
    }

    public JsonServerRequest(String url, String body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        // Parsing first means malformed body text throws JSONException here, before any request
        // exists.
        this(url, new JSONObject(body), listener, errorListener);
    }

    public JsonServerRequest(int method, String url, JSONObject jsonRequest, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, GZEncodeUtils.aEn3(jsonRequest.toString()),
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Without a listener the reply is dropped. A reply that is not valid JSON goes to
                // errorListener, which must then be non-null.
                if (listener != null) {
                    try {
                        listener.onResponse(new JSONObject(response));
                    } catch (JSONException je) {
                        errorListener.onErrorResponse(new VolleyError(je));
                    }
                }
            }
        }, errorListener);

        this.requestUrl = url;
        // Kept in readable form, unlike the encoded body sent over the wire, so crash reports and
        // debug output show plain JSON.
        this.requestBody = jsonRequest.toString();

        configureRetryPolicy();
    }

    private void configureRetryPolicy() {
        // A 10-second timeout with zero retries and zero backoff means a failed request is
        // reported once and never resent.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 0, 0.0F);
        setRetryPolicy(policy);
    }

    public static CommonServerError buildServerError(String url, String body, JSONObject object, String response, int status) {
        // optInt and optString fall back to 0 and an empty string when a field is missing.
        int code = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + object);
        error.setStatus(status);
        error.setErrorCode(code);
        error.setMessage(message);
        error.setResponse(response);
        CrashStatsReporter.getInstance().recordServerError(url, body, object);
        return error;
    }

    public void setUseAlternateUrl(boolean useAlternateUrl) {
        this.useAlternateUrl = useAlternateUrl;
    }

    @Override
    protected void deliverResponse(String response) {
        try {
            if (response == null) {
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }

            JSONObject original = new JSONObject(response);
            if (AppContextHolder.isDebug()) {
                String logMessage = "\n" + String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        requestUrl, requestBody, original.toString());
            }

            // getJSONObject throws if the status object is missing, and the catch below turns that
            // into a ParseError.
            JSONObject statusObject = original.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int statusCode = statusObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int businessCode = statusObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Both checks must pass. Status 1 with business code 0 succeeds, while status 1 with
            // business code 5, or status 0, goes to buildServerError with the status code. A
            // missing business field counts as 0.
            if (statusCode == CODE_SUCCESS && businessCode == 0) {
                super.deliverResponse(response);
            } else {
                CommonServerError error = buildServerError(requestUrl, requestBody, statusObject,response, statusCode);
                super.deliverError(error);
            }

            // Runs after either branch, but a JSONException above skips it.
            CrashStatsReporter.getInstance().recordResponse(requestUrl, requestBody, statusObject);
        } catch (JSONException je) {
            super.deliverError(new ParseError(je));
        }
    }

    @Override
    public String getBodyContentType() {
        if (useAlternateUrl) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
    }

    @Override
    public void deliverError(VolleyError error) {
        JSONObject response = new JSONObject();
        try {
            // The error payload starts with a field set to CODE_SUCCESS, and any failure to add it
            // is ignored.
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), CODE_SUCCESS);
        } catch (Exception e) {

        }
        // If the HTTP error carried a body, it is decoded with the default charset and nested as
        // JSON under a second key. A body that is not JSON is silently skipped.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                String jsonString = new String(error.networkResponse.data);
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(jsonString));
            } catch (Exception e) {
            }
        }

        CommonServerError commonError = new CommonServerError();
        commonError.setResponse(response.toString());
        // The original VolleyError is not passed on, so callers see only this CommonServerError
        // and its JSON string.
        super.deliverError(commonError);
        if (AppContextHolder.isDebug()) {
            String errorString =  String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestUrl, requestBody, error.toString());
            String logMessage = "\n" + errorString;
            CrashStatsReporter.getInstance().recordFailure(requestUrl, errorString);
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Reverses the request pipeline: the raw bytes are ungzipped and then decoded with
            // aDe3. Any exception becomes a ParseError.
            String json = GZEncodeUtils.aDe3(FileUtils2.decodeGzipString(response.data));
            return Response.success(json,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}

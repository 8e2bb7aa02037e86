/*
 * Sends JSON calls to an API through Volley, optionally encoding the request body and decoding the
 * reply with EncodeUtils. newBuilder returns a builder whose create() produces an ApiJsonRequest.
 * doCreateRequest then wraps the body in an EncryptedJsonRequest whose listeners lead back through
 * notifySuccess and notifyError to the caller's listeners. The inner request decodes the raw reply
 * if needed and reads a status code from the reply envelope. A code equal to successCode delivers
 * a payload string that becomes a JSONObject, while any other code sends a StarbabaServerError
 * with that code and message down the error path.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtils;

public final class ApiJsonRequest extends BaseApiRequest<ApiJsonRequest, JSONObject> {

    protected ApiJsonRequest(BaseRequestBuilder<ApiJsonRequest, JSONObject> builder) {
        super(builder);
        // Sets successCode to DEFAULT_CODE, 0, after the base constructor has run. parseResponse
        // reads the code with optInt, which gives 0 when the field is missing or not a number, so
        // an envelope with no code field also counts as a success.
        successCode = EncryptedJsonRequest.DEFAULT_CODE;
    }

    /**
     * The builder gets its queue from QueueFactory.newQueue with the same context. create() throws
     * later if that queue is null.
     */
    public static BaseRequestBuilder<ApiJsonRequest, JSONObject> newBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        ApiRequestBuilder builder = new ApiRequestBuilder(context, QueueFactory.newQueue(context));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438441L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    @Override
    protected Request<?> doCreateRequest(String session, JSONObject body) {
        long startTime = System.currentTimeMillis();
        // method, url, encrypted and successCode are fields of BaseApiRequest. Whether the body is
        // encoded is fixed here, when the Volley request is built.
        ApiJsonRequest.EncryptedJsonRequest request = new ApiJsonRequest.EncryptedJsonRequest(method, url, body, session, encrypted,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject resp) {
                        notifySuccess(session, resp);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        notifyError(session, error);
                    }
                }, successCode);
        // A caller-set retryPolicy takes priority. Otherwise the first attempt gets 10 000 ms and
        // there is one retry. Volley adds timeout times multiplier, so with 1f the retry gets 20
        // 000 ms, and up to about 30 seconds can pass before the error listener fires.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            int defaultTimeout = 10 * 1000;
            request.setRetryPolicy(new DefaultRetryPolicy(defaultTimeout, 1, 1f));
        }
        // Logging is skipped entirely unless LogUtils reports it is enabled. This keeps the cost
        // of building the body and params strings off the normal path.
        if (LogUtils.isEnabled()) {
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // requestData is logged in preference to params. This only changes the log; what is
            // sent is always the body argument.
            if (requestData != null) {
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestData.toString());
            } else {
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null? params.toString() : ""));
            }
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + session);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438441L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Runs from the Volley success listener after the reply payload has been parsed into a
     * JSONObject. It logs the call details together with the response, then forwards it.
     */
    private void notifySuccess(String session, JSONObject resp) {
        long startTime = System.currentTimeMillis();
        if (LogUtils.isEnabled()) {
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null? params.toString() : ""));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + session);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (resp != null? resp.toString() : ""));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no successListener set, the parsed response is dropped after logging.
        if (successListener != null) {
            successListener.onResponse(resp);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438441L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error-side mirror of notifySuccess. It receives network errors, ParseErrors,
     * StarbabaServerErrors from a non-success code, and VolleyErrors that wrap a JSONException
     * from the payload parse.
     */
    private void notifyError(String session, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (LogUtils.isEnabled()) {
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null? params.toString() : ""));
        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + session);
        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null? error.getMessage() : ""));
        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // With no errorListener set, the error is logged and then dropped.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438441L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builder that gathers settings for BaseApiRequest. create() does the checks and construction,
     * and build() only delegates to it.
     */
    private static class ApiRequestBuilder extends BaseRequestBuilder<ApiJsonRequest, JSONObject> {

        protected ApiRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public BaseApiRequest build() {
            long startTime = System.currentTimeMillis();
            ApiJsonRequest request = create();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438440L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        public ApiJsonRequest create() {
            long startTime = System.currentTimeMillis();
            // A missing params object is replaced by an empty JSONObject. Code reading params
            // after construction then finds an object instead of null.
            if (params == null) {
                params = new JSONObject();
            }
            // A builder without a queue is rejected before any request object exists, so no
            // half-built request can escape.
            if (requestQueue == null) {
                IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438440L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw ex;
            }
            // The constructor copies the builder's state through the base class and then forces
            // successCode back to 0.
            ApiJsonRequest request = new ApiJsonRequest(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438440L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;

        }

    }

    /**
     * Extends the raw JsonRequest, so the response type is untyped. deliverResponse receives
     * Object and casts it to String, which matches what parseNetworkResponse produces.
     */
    private static class EncryptedJsonRequest extends JsonRequest {

        public static final int DEFAULT_CODE = 0;

        private int successCode = DEFAULT_CODE;

        private String authHeader;

        private boolean encrypted;

        public EncryptedJsonRequest(int method, String url, JSONObject jsonRequest, String authHeader, boolean encryptData,
                final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener, int successCode) {
            // The body is either EncodeUtils.encode applied to the JSON text or the plain JSON
            // text, so jsonRequest must not be null. The wrapping String listener turns the
            // delivered payload into a JSONObject. If the payload is not JSON, the JSONException
            // goes to errorListener, which must then be non-null.
            super(method, url, encryptData ? EncodeUtils.encode(jsonRequest.toString()) : jsonRequest.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    long startTime = System.currentTimeMillis();
                    if (successListener != null) {
                        try {
                            successListener.onResponse(new JSONObject(response));
                        } catch (JSONException e) {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1699524438440L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, errorListener);
            this.encrypted = encryptData;
            if (LogUtils.isEnabled()) {
            // This logs the encoded form of the body even when encryptData is false, so the log
            // line does not always match what is sent.
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + EncodeUtils.encode(jsonRequest.toString()));
            }
            this.successCode = successCode;
            this.authHeader = authHeader;
            // drop the excluded key from the header JSON if present
            try {
                // If authHeader is not JSON object text, the JSONException is swallowed and the
                // header is kept exactly as given. It is also kept unchanged when the key is
                // absent.
                JSONObject jsonHeader = new JSONObject(authHeader);
                if (jsonHeader.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    jsonHeader.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.authHeader = jsonHeader.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        protected void deliverResponse(Object as) {
            long startTime = System.currentTimeMillis();
            parseResponse((String) as);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438440L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        protected void parseResponse(String responseString) {
            long startTime = System.currentTimeMillis();
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + responseString);
            // A null reply string still counts as a success, and a fixed string is delivered in
            // place of a payload.
            if (responseString == null) {
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438440L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The code is compared with successCode. For example, a code of 0 against the
                // default 0 takes the success branch, while a code of 500 builds a server error.
                if (code == successCode) {
                    // response is success
                    String result = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The payload field is forwarded only when it is non-empty and differs from a
                    // fixed marker string. Otherwise a fallback string is delivered. Either way
                    // the listener then parses it as JSON.
                    if (result != null && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result) && !"".equals(result)) {
                        super.deliverResponse(result);
                    } else {
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // The message text comes from another envelope field. optString gives an empty
                    // message when that field is missing.
                    String errMsg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    StarbabaServerError err = new StarbabaServerError();
                    err.setErrorCode(code);
                    err.setMessage(errMsg);
                    deliverError(err);
                }
            } catch (Exception ex) {
                if (LogUtils.isEnabled()) {
                ex.printStackTrace();
                }
                ParseError err = new ParseError(ex);
                err.setStackTrace(ex.getStackTrace());
                deliverError(err);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438440L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            try {
                // encrypted responses are decoded before delivery
                if (encrypted) {
                    // The bytes become a String in the platform default charset and are then
                    // decoded. The HTTP cache headers are kept in both branches.
                    return Response.success(EncodeUtils.decode(new String(response.data)),
                            HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    return Response.success(new String(response.data), 
                            HttpHeaderParser.parseCacheHeaders(response));
                }
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            } finally {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438440L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            // A non-empty authHeader returns a map holding only that one header, which replaces
            // the headers from the base class. An empty or null authHeader falls back to
            // super.getHeaders().
            if (!TextUtils.isEmpty(authHeader)) {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authHeader);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438440L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            }
            Map<String, String> headers = super.getHeaders();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438440L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            // The content type is the same fixed string whether or not the body is encoded.
            String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438440L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }
    }

}

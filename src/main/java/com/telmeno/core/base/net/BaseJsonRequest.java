/*
 * Volley JSON request that sends a JSONObject body with an optional platform header and turns the
 * answer into a JSONObject or an error. The constructors pass the body text on to JsonRequest.
 * getHeaders adds the header only when platformParams is non-empty. parseNetworkResponse decides
 * success from the answer's code field.
 */
package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON request carrying the platform parameters as header. */
public class BaseJsonRequest extends JsonRequest<JSONObject> {
    private final String platformParams;

    public BaseJsonRequest(int method, String url, JSONObject requestObj, String platformParams,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null body object becomes a null body string, so the request carries no body.
        super(method, url, requestObj == null ? null : requestObj.toString(), listener, errorListener);
        this.platformParams = platformParams;
    }

    public BaseJsonRequest(int method, String url, JSONObject requestObj, String platformParams,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int timeout) {
        this(method, url, requestObj, platformParams, listener, errorListener);
        // Zero retries with backoff 1 means one attempt with the given timeout in milliseconds;
        // for example, 5000 gives up after five seconds.
        setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(platformParams)) {
            headers.put(NetRequest.HEADER, platformParams);
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject json = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
            // A code of 0, or no code field at all, counts as success. {"code":3,"msg":"x"}
            // becomes a StarbabaServerError with 3 and "x". A non-numeric code reads as 0 through
            // optInt.
            if (json.has(NetRequest.KEY_CODE) && json.optInt(NetRequest.KEY_CODE) != 0) {
                return Response.error(new StarbabaServerError(json.optInt(NetRequest.KEY_CODE), json.optString(NetRequest.KEY_MSG)));
            }
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            // An answer that is not a JSON object ends as a ParseError.
            return Response.error(new ParseError(e));
        }
    }
}

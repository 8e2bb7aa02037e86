/*
 * Sends a POST with a JSON body through Volley's stock JsonObjectRequest, not the
 * JsonServerRequest that NetRequest.post builds, and returns a handle whose cancel reaches the
 * queued request.
 */
package com.syvetor.basis.net;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.utils.AppContext;

import org.json.JSONObject;

/** Posts plain JSON (no encoding) and hands the JSON answer on. */
public class DirectRequest extends NetRequest {
    private DirectRequest(JsonObjectRequest request) {
        super(request);
    }

    public static NetRequest post(String url, JSONObject params, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        // 1 is the POST code of Volley's Request.Method, and params goes into the body as given.
        JsonObjectRequest request = new JsonObjectRequest(1, url, params, listener, errorListener);
        BaseNetController.queue(AppContext.getContext()).add(request);
        return new DirectRequest(request);
    }
}

package com.syvetor.basis.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.basis.utils.AppContext;

import org.json.JSONObject;

/** A request in the queue (cancel it through this handle); {@link #post} sends an encoded server request. */
public class NetRequest {
    private final Request<?> request;

    protected NetRequest(Request<?> request) {
        this.request = request;
    }

    public void cancel() {
        request.cancel();
    }

    public static NetRequest post(String url, JSONObject params, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        JsonServerRequest request = new JsonServerRequest(1, url, params, listener, errorListener);
        BaseNetController.queue(AppContext.getContext()).add(request);
        return new NetRequest(request);
    }
}

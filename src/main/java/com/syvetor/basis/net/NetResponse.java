package com.syvetor.basis.net;

import com.android.volley.Request;

/** Handle of a queued request (see {@link NetRequest}). */
public class NetResponse extends NetRequest {
    private NetResponse(Request<?> request) {
        super(request);
    }

    public static NetResponse wrap(Request<?> request) {
        return new NetResponse(request);
    }
}

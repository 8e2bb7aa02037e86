package com.syvetor.basis.net;

import com.android.volley.Request;

/** Handle of a queued request (see {@link NetRequest}). */
public class NetRequestHandle extends NetRequest {
    private NetRequestHandle(Request<?> request) {
        super(request);
    }

    public static NetRequestHandle of(Request<?> request) {
        return new NetRequestHandle(request);
    }
}

package com.syvetor.basis.net;

import com.android.volley.Request;

/** Handle of a queued request (see {@link NetRequest}). */
public class NetCall extends NetRequest {
    private NetCall(Request<?> request) {
        super(request);
    }

    public static NetCall wrap(Request<?> request) {
        return new NetCall(request);
    }
}

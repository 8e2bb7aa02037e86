/*
 * Wraps a Volley request that already exists in a NetRequest handle so it can be cancelled; wrap
 * and create do the same thing, and neither one queues the request.
 */
package com.syvetor.basis.net;

import com.android.volley.Request;

/** Handle of a queued request (see {@link NetRequest}). */
public class RequestHandle extends NetRequest {
    private RequestHandle(Request<?> request) {
        super(request);
    }

    public static RequestHandle wrap(Request<?> request) {
        return new RequestHandle(request);
    }

    public static RequestHandle create(Request<?> request) {
        return new RequestHandle(request);
    }
}

/*
 * Hands out the Volley queue that BaseNetController provides for a context.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.syvetor.basis.net.BaseNetController;

// The app's Volley queue.
public class RequestQueueFactory {
    public static RequestQueue getRequestQueue(Context context) {
        return BaseNetController.queue(context);
    }

    /**
     * Creates nothing itself; it returns the same as getRequestQueue.
     */
    public static RequestQueue newQueue(Context context) {
        return getRequestQueue(context);
    }
}

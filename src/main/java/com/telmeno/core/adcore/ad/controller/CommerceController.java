/*
 * Issues the two commerce network calls on top of BaseNetworkController. Each request method
 * decodes an API path and resolves it into a URL with the inherited getHostCommerceNew. It then
 * sends the URL through the inherited request builder with the caller's success and error
 * listeners. getFunName supplies a decoded name to the base class. The constructor is protected,
 * so instances come only from subclasses or this package.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetworkController;

import org.json.JSONObject;

public class CommerceController extends BaseNetworkController {

    private final String  commerceHostKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected CommerceController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long t = System.currentTimeMillis();
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - t;
        if (cost > 1699524437977L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The caller's listeners receive the JSON response or the error; this method returns nothing
     * itself.
     */
    protected void requestCommerceOn(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String host = getHostCommerceNew(apiPath);
        // Besides its own decoded path, this call differs from requestCommerceOff only in the
        // method code passed to the builder: 1 here, 0 there.
        requestBuilder().url(host)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build()
                .request();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1699524437977L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void requestCommerceOff(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String host = getHostCommerceNew(apiPath);
        requestBuilder().url(host)
                .success(listener)
                .fail(errorListener)
                .method(0)
                .build()
                .request();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1699524437977L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

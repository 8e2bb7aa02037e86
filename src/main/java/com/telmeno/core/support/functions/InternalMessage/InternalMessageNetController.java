/*
 * Asks the server whether new internal messages exist. The two overrides give the base controller
 * its host, which is the shared base URL, and a fixed function name, and the base controller's
 * getUrl builds the request URL from a path. requestNewMessageStatus then sends an empty JSON body
 * and passes the reply or the failure to the caller's listeners.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.net.ApiJsonRequest;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.UrlUtils;

import org.json.JSONObject;

import unnamed.LogUtils;

public class InternalMessageNetController extends BaseNetworkController {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public InternalMessageNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long tick = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437890L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected String getHost() {
        long tick = System.currentTimeMillis();
        String result = UrlUtils.getBaseUrl();
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437890L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void requestNewMessageStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long tick = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ApiJsonRequest request = null;
        try {
            JSONObject body = new JSONObject();
            // The retry policy sets a 30000 ms first timeout, one retry and a multiplier of 1.0.
            // Under Volley's backoff the retry therefore waits 30000 + 30000 × 1.0 = 60000 ms. The
            // builder uses the holder's application-wide context, not the one given to the
            // constructor.
            request = (ApiJsonRequest) ApiJsonRequest.newBuilder(AdConfigHolder.getContext()).
                    setUrl(url).setBody(body).setSuccessListener(listener).setErrorListener(errorListener).
                    setMethod(1).setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F)).build();
            request.execute();
        } catch (Exception e) {
            LogUtils.logException(LOG_TAG, e);
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }

        long now = System.currentTimeMillis();
        if (now - tick > 1699524437890L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

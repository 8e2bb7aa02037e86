/*
 * Sends the inner-buy requests: posting a record, fetching details, configuration, status or a
 * record by id, posting an action result, and reporting a record. Each method builds its URL from
 * its own path constant through the base controller's getUrl and fills a JSON body from its
 * arguments. It then builds an ApiJsonRequest with method code 1, Volley's POST value, on the
 * constructor's context and executes it. The reply arrives only through the caller's listeners.
 * None of these methods sets a retry policy or catches exceptions from building or executing, so
 * those exceptions reach the caller.
 */
package com.telmeno.core.support.functions.innerbuy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiJsonRequest;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyNetController extends BaseNetworkController {

    /**
     * One path per endpoint, and each method passes exactly one of these to getUrl.
     */
    private static final String INNER_BUY_DETAIL_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String INNER_BUY_RECORD_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String INNER_BUY_STATUS_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String INNER_BUY_REPORT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String INNER_BUY_ACTION_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String INNER_BUY_CONFIG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String INNER_BUY_BY_ID_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so only classes in this package or subclasses can create one.
     */
    protected InnerBuyNetController(Context context) {
        super(context);
    }

    public void postInnerBuyRecord(String id, String type, int num, int cash, String desc, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long tick = System.currentTimeMillis();
        String url = getUrl(INNER_BUY_RECORD_PATH);
        JSONObject body = new JSONObject();
        try {
            // id and desc are sent only when non-empty, and TextUtils.isEmpty treats null and ""
            // alike. type, num and cash are always put, but org.json's put drops a key whose value
            // is null, so a null type is left out. For example, id "" with desc "x" gives a body
            // with type, num, cash and desc.
            if (!TextUtils.isEmpty(id)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cash);
            if (!TextUtils.isEmpty(desc)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
            }

        } catch (JSONException e) {
        }
        // A JSONException from put is ignored, and the request still goes out with the fields
        // added before it.
        ApiJsonRequest request = (ApiJsonRequest) ApiJsonRequest.newBuilder(mContext).setUrl(url).
                setBody(body).setSuccessListener(listener).setErrorListener(errorListener).
                setMethod(1).build();
        request.execute();
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437903L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchInnerBuyDetail(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long tick = System.currentTimeMillis();
        String url = getUrl(INNER_BUY_DETAIL_PATH);
        JSONObject body = null;
        // With a null or empty type the body stays null rather than becoming an empty object, and
        // ApiJsonRequest receives that null. fetchInnerBuyStatus follows the same rule, while the
        // config, by-id and report calls always send an object.
        if (!TextUtils.isEmpty(type)) {
            body = new JSONObject();
            try {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);

            } catch (JSONException e) {
            }
        }
        ApiJsonRequest request = (ApiJsonRequest) ApiJsonRequest.newBuilder(mContext).setUrl(url).
                setBody(body).setSuccessListener(listener).setErrorListener(errorListener).
                setMethod(1).build();
        request.execute();
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437903L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchInnerBuyConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long tick = System.currentTimeMillis();
        String url = getUrl(INNER_BUY_CONFIG_PATH);
        // The configuration request takes no parameters, so an empty object is sent.
        JSONObject body = new JSONObject();

        ApiJsonRequest request = (ApiJsonRequest) ApiJsonRequest.newBuilder(mContext).setUrl(url).
                setBody(body).setSuccessListener(listener).setErrorListener(errorListener).
                setMethod(1).build();
        request.execute();
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437903L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postInnerBuyAction(String type, String record, int ret, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long tick = System.currentTimeMillis();
        String url = getUrl(INNER_BUY_ACTION_PATH);
        JSONObject body = new JSONObject();
        try {
            // type is optional, record and ret are always put, and the last field is the constant
            // 1 whatever the arguments.
            if (!TextUtils.isEmpty(type)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

        } catch (JSONException e) {
        }
        ApiJsonRequest request = (ApiJsonRequest) ApiJsonRequest.newBuilder(mContext).setUrl(url).
                setBody(body).setSuccessListener(listener).setErrorListener(errorListener).
                setMethod(1).build();
        request.execute();
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437903L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchInnerBuyById(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long tick = System.currentTimeMillis();
        String url = getUrl(INNER_BUY_BY_ID_PATH);
        JSONObject body = new JSONObject();
        try {
            // id is put without an emptiness check. An empty string is sent as it is, and a null
            // id leaves the key out, giving an empty object.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);

        } catch (JSONException e) {
        }
        ApiJsonRequest request = (ApiJsonRequest) ApiJsonRequest.newBuilder(mContext).setUrl(url).
                setBody(body).setSuccessListener(listener).setErrorListener(errorListener).
                setMethod(1).build();
        request.execute();
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437903L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchInnerBuyStatus(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long tick = System.currentTimeMillis();
        String url = getUrl(INNER_BUY_STATUS_PATH);
        JSONObject body = null;
        // Same null-body rule as fetchInnerBuyDetail: a null or empty type sends no body at all.
        if (!TextUtils.isEmpty(type)) {
            body = new JSONObject();
            try {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            } catch (JSONException e) {
            }
        }
        ApiJsonRequest request = (ApiJsonRequest) ApiJsonRequest.newBuilder(mContext).setUrl(url).
                setBody(body).setSuccessListener(listener).setErrorListener(errorListener).
                setMethod(1).build();
        request.execute();
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437903L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportInnerBuy(String record, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long tick = System.currentTimeMillis();
        String url = getUrl(INNER_BUY_REPORT_PATH);
        JSONObject body = new JSONObject();
        try {
            // An empty record still sends the request, with an empty object as the body.
            if (!TextUtils.isEmpty(record)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record);
            }
        } catch (JSONException e) {
        }
        ApiJsonRequest request = (ApiJsonRequest) ApiJsonRequest.newBuilder(mContext).setUrl(url).
                setBody(body).setSuccessListener(listener).setErrorListener(errorListener).
                setMethod(1).build();
        request.execute();
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437903L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call decodes and returns the same fixed function name that the base controller uses.
     */
    @Override
    protected String getFunName() {
        long tick = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437903L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The host is the shared base URL, read again on every call rather than stored.
     */
    @Override
    protected String getHost() {
        long tick = System.currentTimeMillis();
        String result = UrlUtils.getBaseUrl();
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437903L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

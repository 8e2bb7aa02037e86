/*
 * Issues four POST requests against paths that share one base: the host from UrlUtils, then the
 * function name from getFunName, then a per-call path. fetchInfo and fetchList pass a null JSON
 * object, postFields sends one object of four fields, and postArray turns a string map into an
 * array of two-field objects. Every method hands its listeners to the inherited request builder,
 * so callers learn results only through those listeners.
 */
package com.telmeno.core.coin.controller;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.UrlUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinRequest extends BaseNetworkController {
    /**
     * Path used by postFields.
     */
    private static final String urlPathA = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Path used by fetchInfo.
     */
    private static final String infoPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Path used by fetchList.
     */
    private static final String submitPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Path used by postArray.
     */
    private static final String arrayPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so only subclasses or classes in this package can construct it.
     */
    protected CoinRequest(Context context) {
        super(context);
    }

    /**
     * Supplies the middle URL segment that getNewUrl puts between the host and the path.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438242L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return funName;
    }

    /**
     * Builds each request URL as host, then getFunName(), then newPath, through UrlUtils.buildUrl.
     * Every public method here goes through it, so changing the function name moves all four
     * endpoints.
     */
    @Override
    protected String getNewUrl(String newPath) {
        long startTime = System.currentTimeMillis();
        String url = UrlUtils.buildUrl(UrlUtils.getHost(),getFunName(), newPath);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438242L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return url;
    }

    /**
     * Posts with method code 1, Volley's POST, and passes null to setJson. The response JSON goes
     * to listener and failures go to errorListener.
     */
    public void fetchInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        requestBuilder()
                .setUrl(getNewUrl(infoPath))
                .setJson(null)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build().request();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438242L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Each map entry becomes its own object holding the key and the value under two field names. A
     * map of two entries therefore gives an array of two objects, in the map's iteration order. An
     * empty map sends an empty array, and a null map throws NullPointerException at entrySet
     * before any request is made.
     */
    public void postArray(Map<String, String> keyvals, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, String> entry : keyvals.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            // A failed put is only printed, and the partly filled object is still added to the
            // array.
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),entry.getKey());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }

        // Sends the array through setJsonArray rather than setJson.
        requestBuilder()
                .setUrl(getNewUrl(arrayPath))
                .setJsonArray(jsonArray)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build().request();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438242L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same POST as fetchInfo, with a null JSON object, but aimed at submitPath.
     */
    public void fetchList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        requestBuilder()
                .setUrl(getNewUrl(submitPath))
                .setJson(null)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build().request();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438242L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Puts the four arguments into one object and POSTs it to urlPathA. If a put throws, the stack
     * trace is printed and the request still goes out with the fields added before the failure.
     */
    public void postFields(String appId, String token, String fissionId, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),appId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),token);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),fissionId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestBuilder()
                .setUrl(getNewUrl(urlPathA))
                .setJson(jsonObject)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build().request();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438242L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

/*
 * Sends one POST request whose JSON body carries a package name, a method, an app id and an app
 * secret. Results go to Volley listeners. It builds on BaseNetworkController's request builder:
 * postParams assembles the body, resolves the URL from the static path and hands both listeners to
 * the builder, which sends the request.
 */
package com.telmeno.core.base.wx;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.base.net.UrlUtils;

import org.json.JSONObject;

public class WxApiRequest extends BaseNetworkController {

    /**
     * Path that postParams resolves into its target URL.
     */
    private static final String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so instances come only from subclasses or code in this package.
     */
    protected WxApiRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438470L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return funName;
    }

    /**
     * Joins the shared host from UrlUtils with the given host and path. Inside this method apiPath
     * names the parameter, which hides the static field of the same name.
     */
    @Override
    protected String getUrl(String apiHost, String apiPath) {
        long startTime = System.currentTimeMillis();
        String url = UrlUtils.buildUrl(UrlUtils.getHost(), apiHost, apiPath);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438470L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return url;
    }

    /**
     * Builds the four-field body and sends it with method code 1, which is Volley's POST. If a put
     * throws, the stack trace is printed and the request still goes out carrying the fields added
     * before the failure. Outcomes arrive only through the two listeners.
     */
    public void postParams(String packageName,String method,String appId,String appSecret,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),packageName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),method);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),appId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),appSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resolves the URL through the inherited single-argument getUrl, applied to the static
        // path.
        requestBuilder()
                .setUrl(getUrl(apiPath))
                .setJson(jsonObject)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build().request();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438470L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

/*
 * Sends two kinds of JSON requests through the request builder inherited from
 * BaseNetworkController: one carries a token, the other an event's type, time and value. Each send
 * method gets its endpoint from getUrl, fills a JSONObject body, attaches the caller's listeners
 * and sends. Exceptions raised while building or sending are caught and logged, not thrown.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.android.volley.Response.ErrorListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetworkController;

import org.json.JSONObject;

public class CloudJsonRequest extends BaseNetworkController {
    /**
     * Tag for the exception logs in both send methods.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used only by sendEvent; sendPayload decodes its own path inline.
     */
    private static final String urlPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected CloudJsonRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // getFunName and both send methods time themselves and print the elapsed milliseconds only
        // when it exceeds the fixed threshold below.
        long startTm = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - startTm;
        if (costTime > 1699524437898L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * The token becomes the only field of the body; method code 1 is passed to the builder.
     */
    void sendPayload(String token, Listener<JSONObject> listener, ErrorListener errorListener) {
        long startTm = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            requestBuilder()
                    .setUrl(url)
                    .setBody(body)
                    .setListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .build().send();
        } catch (Exception e) {
            // A failure here is logged only, so the caller's errorListener hears only about what
            // the built request itself reports.
            LogUtils.logException(logTag, e);
        }
        long costTime = System.currentTimeMillis() - startTm;
        if (costTime > 1699524437898L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The body gets eventType, time and eventValue, each under its own key.
     */
    void sendEvent(long time, int eventType, int eventValue, Listener<JSONObject> listener, ErrorListener errorListener) {
        long startTm = System.currentTimeMillis();
        String url = getUrl(urlPath);
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue);
            requestBuilder()
                    .setUrl(url)
                    .setBody(body)
                    .setListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .build().send();
        } catch (Exception e) {
            LogUtils.logException(logTag, e);
            // Unlike sendPayload, this also prints the stack trace.
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTm;
        if (costTime > 1699524437898L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

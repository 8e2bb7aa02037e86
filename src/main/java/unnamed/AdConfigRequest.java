/*
 * Builds and sends an ad configuration request on top of BaseNetworkController. getFunName is
 * overridden to return a string produced by StringDecoder. requestConfig resolves an endpoint with
 * the inherited getUrl, attaches the caller's JSON object and Volley callbacks, and issues the
 * request through the inherited request builder.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetworkController;

import org.json.JSONObject;

public class AdConfigRequest extends BaseNetworkController {

    /**
     * Protected, so instances come only from subclasses or from code in this package; the context
     * goes straight to the base controller.
     */
    protected AdConfigRequest(Context context) {
        super(context);
    }

    private final String funNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    protected String getFunName() {
        long start = System.currentTimeMillis();
        long end = 0;
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        end = System.currentTimeMillis();
        long consumTime = end - start;
        if (consumTime > 1699524438389L) {
            System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 以JSON数据发起请求
     */
    protected void requestConfig(@NonNull JSONObject jsonObject, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errListener) {
        long start = System.currentTimeMillis();
        // The endpoint is not stored, so getUrl is asked again on every call with the same two
        // decoded arguments.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Volley's Request.Method value 1 is POST, so the JSON object travels as the request body;
        // success goes to listener, any failure goes to errListener, and nothing is returned to
        // the caller.
        requestBuilder().url(url).json(jsonObject).success(listener).fail(errListener).method(1).build().request();
        long end = System.currentTimeMillis();
        long consumTime = end - start;
        if (consumTime > 1699524438389L) {
            System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void sendRequest(int method, String url, String channelCode,String version, String message, com.android.volley.Response.Listener<JSONObject> listener,
                                       com.android.volley.Response.ErrorListener errListener) {
        long start = System.currentTimeMillis();
        long end = 0;
        end = System.currentTimeMillis();
        long consumTime = end - start;
        if (consumTime > 1699524438389L) {
            System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

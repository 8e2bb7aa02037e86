/*
 * Sends one signed request that carries an app code, a signature and a type through a single
 * shared client. The URL comes from NetConfig using the function name and the app contexts. The
 * body is the common NetConfig parameters plus these three fields, signed before the request is
 * queued. Results come back only through the supplied listeners, and the returned handle refers to
 * the queued request.
 */
package unnamed;

import org.json.JSONObject;

import com.android.volley.Response;
import com.syvetor.basis.net.BaseRequestClient;
import com.syvetor.basis.net.JsonServerRequest;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

public class SignedRequestClient2 extends BaseRequestClient {
    /**
     * volatile makes sure the double-checked lock in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile SignedRequestClient2 instance;

    private SignedRequestClient2() {
        super(AppContext.getContext());
    }

    public static SignedRequestClient2 getInstance() {
        if (instance == null) {
            //双重校验锁
            synchronized (SignedRequestClient2.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a client.
                if (instance == null) {
                    instance = new SignedRequestClient2();
                }
            }
        }
        return instance;
    }

    /**
     * @return a RequestHandle representing the pending request.
     */
    public RequestHandle sendRequest(String appCode, String sign, int type,
                                     Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});

        String url = NetConfig.buildUrl(funName, getAppContext(), AppContextHolder.getInstance());

        // The shared parameters come first and the three fields are added after them, so signBody
        // signs the complete set.
        JSONObject params = NetConfig.createParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appCode);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);

        JsonServerRequest request = new JsonServerRequest(url, NetConfig.signBody(params, AppContextHolder.getInstance()),
                responseListener, errorListener);
        // The request is switched to its alternate URL mode before it is queued.
        request.setUseAlternateUrl(true);

        requestQueue.add(request);

        return RequestHandle.create(request);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

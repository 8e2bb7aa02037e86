/*
 * Holds one shared network controller that sends a match-info query to a configuration service and
 * reports the JSON reply through Volley listeners. Callers obtain the controller through
 * getInstance and then call buildRequest, which assembles the URL, adds three match fields to the
 * shared base parameters, encrypts the body with the application key and queues it. The returned
 * handle wraps the queued request.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.JsonServerRequest;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.net.NetRequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class AdConfigRequest2 extends BaseNetController {
    protected AdConfigRequest2() {
        super(AppContext.getContext());
    }
    /**
     * Declared volatile so the double-checked locking in getInstance never lets another thread see
     * a partly constructed instance.
     */
    private static volatile AdConfigRequest2 instance = null;

    /**
     * Only the first caller to pass both null checks inside the class lock creates the controller.
     * Later calls return that same object without locking.
     */
    public static AdConfigRequest2 getInstance() {
        if (instance == null) {
            synchronized (AdConfigRequest2.class) {
                if (instance == null) {
                    instance = new AdConfigRequest2();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The URL and the parameter encryption both use AppContextHolder.getKey(). Any JSONException
     * from put propagates to the caller, and in that case nothing is queued.
     */
    public NetRequestHandle buildRequest(TestMatchInfo matchInfo, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception{
        JsonServerRequest request = null;
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getUrl(), AppContextHolder.getKey());
        JSONObject jo = NetConfig.buildBaseParams(commonParams);
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matchInfo.match);
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matchInfo.owner);
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matchInfo.testName);
        request = new JsonServerRequest(url, NetConfig.encryptParams(jo, AppContextHolder.getKey()), successListener, errorListener);
        // Marks the request to use the alternate URL.
        request.setUseAlternateUrl(true);
        requestQueue.add(request);
        // The request is already on the queue when the handle is returned.
        return NetRequestHandle.of(request);
    }
}

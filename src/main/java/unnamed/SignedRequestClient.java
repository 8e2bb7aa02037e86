/*
 * A lazily created singleton client that builds encrypted, signed JSON requests and queues them.
 * Both send methods build a signed URL from a fixed path, the sign key and the stored token. They
 * encode the caller's params into one field of a base parameter object, build the body with the
 * token, queue a JsonServerRequest on the inherited request queue and return a NetCall handle.
 * sendRequest also adds the app version code. sendRequestWithTimeout instead sets a
 * single-attempt, five-second retry policy.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.basis.net.BaseNetClient;
import com.syvetor.basis.net.JsonServerRequest;
import com.syvetor.basis.net.NetCall;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.CryptoUtils;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class SignedRequestClient extends BaseNetClient {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile SignedRequestClient instance;

    private SignedRequestClient() {
        super(AppContext.getContext());
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Adds common fields, encrypts the JSON and returns it Base64-encoded; falls back to plain JSON on failure
    private String encodeParams(JSONObject params) {
        try {
            // The fields are put into the caller's own JSONObject, so the caller's object still
            // holds them after the call.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.taskStatusKey);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getAppInfo(context));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] encoded = CryptoUtils.encrypt(params.toString().getBytes(), 3);
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the request
            // body.
            return new String(Base64.encode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return params.toString();
        }
    }

    public static SignedRequestClient getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (SignedRequestClient.class) {
                if (instance == null) {
                    instance = new SignedRequestClient();
                }
            }
        }
        return instance;
    }

    public NetCall sendRequest(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetConfig.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getSignKey(), AppContextHolder.getToken());
        JSONObject signedParams = NetConfig.buildParams(context);
        int versionCode = DeviceUtils.getInstance().getVersionCode();
        // The version code goes into params before encoding, so it travels inside the encrypted
        // payload.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
        String encryptedParams = encodeParams(params);
        signedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedParams);
        String finalParams = NetConfig.buildBody(signedParams, AppContextHolder.getToken());
        JsonServerRequest request = new JsonServerRequest(url, finalParams, listener, errorListener);
        request.setUseAlternateUrl(true);
        // Volley sends the request asynchronously and reports the outcome to the listener or
        // errorListener; the returned NetCall wraps the same request.
        requestQueue.add(request);
        return NetCall.wrap(request);
    }

    public NetCall sendRequestWithTimeout(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetConfig.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getSignKey(), AppContextHolder.getToken());
        JSONObject signedParams = NetConfig.buildParams(context);
        // Unlike sendRequest, no version code is added to params here.
        String encryptedParams = encodeParams(params);
        signedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedParams);
        String finalParams = NetConfig.buildBody(signedParams, AppContextHolder.getToken());
        JsonServerRequest request = new JsonServerRequest(url, finalParams, listener, errorListener);
        request.setUseAlternateUrl(true);
        // A 5000 ms timeout with 0 retries and a 0 backoff multiplier gives a single attempt that
        // fails if no response arrives within five seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0));
        requestQueue.add(request);
        return NetCall.wrap(request);
    }
}

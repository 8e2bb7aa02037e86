/*
 * Singleton network controller that builds requests for several endpoints on top of
 * BaseNetController's host and request queue. Each public method gets its endpoint URL from
 * NetConfig.buildUrl, using a path from StringDecoder, getHost() and the test-mode flag. It fills
 * a JSONObject with NetConfig's common or base params plus its own fields, wraps it with
 * NetConfig.buildRequestBody, and adds a JsonServerRequest to requestQueue. Results arrive
 * asynchronously through the Volley listeners, and the returned RequestHandle refers to the same
 * enqueued request.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.JsonServerRequest;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.CryptoUtils;
import com.syvetor.basis.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiRequester extends BaseNetController {
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile ApiRequester instance = null;

    /**
     * Decoded again on every call, with no caching.
     */
    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Private, so instances come only from getInstance; the base controller receives the
     * application object from AppContext.
     */
    private ApiRequester() {
        super(AppContext.getApplication());
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check inside the lock
     * stops two threads that both saw null from each building an instance.
     */
    public static ApiRequester getInstance() {
        if (instance == null) {
            synchronized (ApiRequester.class) {
                if (instance == null) {
                    instance = new ApiRequester();
                }
            }
        }


        return instance;
    }

    /**
     * Sends mtpiUrl as one extra field on top of the common params; a failure in URL building, put
     * or body building throws before anything is enqueued.
     */
    public RequestHandle postWithParam(String mtpiUrl, Response.Listener<JSONObject> listener, Response.ErrorListener onErrorListener) throws Exception {
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), AppContextHolder.isTestMode());
        JSONObject data = NetConfig.getCommonParams(context);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mtpiUrl);
        // The body is built from data as it stands now, so any field added after this line would
        // not be sent.
        JsonServerRequest jsonServerRequest = new JsonServerRequest(url, NetConfig.buildRequestBody(data, AppContextHolder.isTestMode()), listener, onErrorListener);
        // Every request in this class sets this flag before it is enqueued.
        jsonServerRequest.setUseAlternateUrl(true);

        // The request is enqueued before it is wrapped; the handle wraps that same request object.
        requestQueue.add(jsonServerRequest);
        return RequestHandle.wrap(jsonServerRequest);
    }

    /**
     * Uses the base params (called with false) instead of the common params, then adds the client
     * id and flushIndex, which is stored as a JSON number.
     */
    public RequestHandle postWithIndex(int flushIndex, Response.Listener<JSONObject> listener, Response.ErrorListener onErrorListener) throws Exception {
        String clientJid = AppContext.getClientId();
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), AppContextHolder.isTestMode());
        JSONObject data = NetConfig.getBaseParams(context, false);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clientJid);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flushIndex);
        JsonServerRequest jsonServerRequest = new JsonServerRequest(url, NetConfig.buildRequestBody(data, AppContextHolder.isTestMode()), listener, onErrorListener);
        jsonServerRequest.setUseAlternateUrl(true);

        requestQueue.add(jsonServerRequest);
        return RequestHandle.wrap(jsonServerRequest);
    }

    /**
     * Gathering is best effort: any exception inside the try is printed and swallowed, so the
     * request is still sent with whichever fields were put before the failure.
     */
    public RequestHandle postWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener onErrorListener) throws Exception {
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), AppContextHolder.isTestMode());

        JSONObject data = NetConfig.getCommonParams(context);

        try {
            String accountDeviceInfo = DeviceInfo.getDeviceData(context);
            // TextUtils.isEmpty treats null and "" alike, so the encrypted field is left out when
            // no device data is available.
            if (!TextUtils.isEmpty(accountDeviceInfo)) {
                // Encrypted with mode 3, then Base64-encoded with NO_WRAP so the JSON value holds
                // no line breaks; the charset name passed to new String also comes from
                // StringDecoder.
                byte[] bytes = CryptoUtils.encrypt(accountDeviceInfo.getBytes(), 3);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(bytes, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            ComponentManager.Companion companion = ComponentManager.Companion;
            String userId = companion.getInstance().getAccountService().getUserId();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.basis.utils.DeviceUtils.getInstance().getDeviceId());
            companion.getInstance().getConfigService().getAppConfig();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.basis.utils.DeviceUtils.getInstance().getDeviceModel());

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.basis.utils.DeviceUtils.getInstance().getDeviceBrand());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.basis.utils.DeviceUtils.getInstance().getSystemVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonServerRequest jsonServerRequest = new JsonServerRequest(url, NetConfig.buildRequestBody(data, AppContextHolder.isTestMode()), listener, onErrorListener);
        jsonServerRequest.setUseAlternateUrl(true);

        requestQueue.add(jsonServerRequest);
        return RequestHandle.wrap(jsonServerRequest);
    }

    /**
     * Sends only the base params, with no extra fields.
     */
    public RequestHandle postBasic(Response.Listener<JSONObject> listener, Response.ErrorListener onErrorListener) throws Exception {
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), AppContextHolder.isTestMode());
        JSONObject data = NetConfig.getBaseParams(context, false);
        JsonServerRequest jsonServerRequest = new JsonServerRequest(url, NetConfig.buildRequestBody(data, AppContextHolder.isTestMode()), listener, onErrorListener);
        jsonServerRequest.setUseAlternateUrl(true);

        requestQueue.add(jsonServerRequest);
        return RequestHandle.wrap(jsonServerRequest);
    }


    /**
     * Request without a body; the URL is built around the app identifier.
     */
    public RequestHandle getAppRequest(Response.Listener<JSONObject> listener, Response.ErrorListener onErrorListener) throws Exception {
        // The path is a decoded prefix, then the app identifier, then a decoded suffix, joined
        // before buildUrl adds the host.
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + NetConfig.getAppIdentifier(AppContext.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), AppContextHolder.isTestMode());
        // The cast picks the constructor overload that takes a JSONObject body, here passed as
        // null.
        JsonServerRequest jsonServerRequest = new JsonServerRequest(url, (JSONObject) null, listener, onErrorListener);
        jsonServerRequest.setUseAlternateUrl(true);

        requestQueue.add(jsonServerRequest);
        return RequestHandle.wrap(jsonServerRequest);
    }
}

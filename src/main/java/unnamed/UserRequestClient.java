/*
 * Sends account-related requests through one shared client instance. Each public method follows
 * the same path: build a URL, either with NetConfig.buildUrl and getEndpoint or with resolveHost
 * then buildRequestUrl and getAuthPath. It then starts from the common parameters newParams builds
 * from prefs, adds its own fields, encrypts them with the secret key from AppContextHolder and
 * enqueues a JsonServerRequest with the alternate-URL flag on. Replies reach the caller's
 * listeners, and any exception from building or encrypting is thrown before anything is queued.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.net.BaseNetClient;
import com.syvetor.basis.net.JsonServerRequest;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.net.NetResponse;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户账号相关请求客户端
 */
public class UserRequestClient extends BaseNetClient {
    /**
     * Lazily created singleton; the synchronized getInstance guards its creation.
     */
    private static UserRequestClient instance = null;

    /**
     * Protected so callers obtain the client through getInstance; binds the base client to the
     * application context.
     */
    protected UserRequestClient() {
        super(AppContext.getContext());
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized UserRequestClient getInstance() {
        if (instance == null) {
            instance = new UserRequestClient();
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Path part passed to buildUrl by the methods that do not resolve a host first: submitRecord,
     * bindAlipay, requestAuthList, requestDefault and requestWithToken.
     */
    protected String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Sends the login profile as one encrypted body: user id, phone, nickname, token, avatar URL,
     * gender and city. A null loginResult throws NullPointerException before anything is queued. A
     * null field is dropped from the body, because org.json's put removes a key given null.
     */
    public NetResponse submitRecord(LoginResult loginResult,
                                    Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) throws Exception {
        // The same secret key feeds this URL builder and the body encryption below.
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppContextHolder.getSecretKey());
        JSONObject params = NetConfig.newParams(prefs);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginResult.userId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginResult.phone);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginResult.nickname);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginResult.token);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginResult.avatarUrl);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginResult.gender);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginResult.city);
        // Only the encrypted object goes into the request; the plain params stay inside this
        // method.
        JSONObject encrypted = NetConfig.encryptParams(params, AppContextHolder.getSecretKey());
        JsonServerRequest request = new JsonServerRequest(url, encrypted, listener, errorListener);
        // Every method in this client sets this flag before queueing, so a new method should do
        // the same to behave alike.
        request.setUseAlternateUrl(true);
        requestQueue.enqueue(request);
        // The response arrives through the listeners, not this return value; the NetResponse only
        // wraps the request just queued.
        return NetResponse.wrap(request);
    }

    /**
     * Unlike the endpoint-based methods, this one first resolves a host from the secret key and
     * builds the URL from that host and getAuthPath. The body carries only the common params.
     */
    public NetResponse requestAuthed(Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) throws Exception {
        String baseUrl = NetConfig.resolveHost(AppContextHolder.getSecretKey());
        String url = NetConfig.buildRequestUrl(baseUrl, StringDecoder.decode(new byte[]{}, new byte[]{}),
                getAuthPath(), AppContextHolder.getSecretKey());
        JSONObject params = NetConfig.newParams(prefs);
        JSONObject encrypted = NetConfig.encryptParams(params, AppContextHolder.getSecretKey());
        JsonServerRequest request = new JsonServerRequest(url, encrypted, listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.enqueue(request);
        return NetResponse.wrap(request);
    }

    /**
     * 绑定支付宝账号
     */
    public NetResponse bindAlipay(AlipayAuthBean authBean,
                                  Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) throws Exception {
        // Sends the open id and user id from the auth bean. A null bean throws before any request
        // is built.
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppContextHolder.getSecretKey());
        JSONObject params = NetConfig.newParams(prefs);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliUserId);
        JSONObject encrypted = NetConfig.encryptParams(params, AppContextHolder.getSecretKey());
        JsonServerRequest request = new JsonServerRequest(url, encrypted, listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.enqueue(request);
        return NetResponse.wrap(request);
    }

    /**
     * The body holds only the common params from newParams, built the same way as requestDefault;
     * only the decoded first argument to buildUrl sets the two apart.
     */
    public NetResponse requestAuthList(Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener) throws Exception {
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppContextHolder.getSecretKey());
        JSONObject params = NetConfig.newParams(prefs);
        JSONObject encrypted = NetConfig.encryptParams(params, AppContextHolder.getSecretKey());
        JsonServerRequest request = new JsonServerRequest(url, encrypted, listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.enqueue(request);
        return NetResponse.wrap(request);
    }

    public NetResponse requestDefault(Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) throws Exception {
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppContextHolder.getSecretKey());
        JSONObject params = NetConfig.newParams(prefs);
        JSONObject encrypted = NetConfig.encryptParams(params, AppContextHolder.getSecretKey());
        JsonServerRequest request = new JsonServerRequest(url, encrypted, listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.enqueue(request);
        return NetResponse.wrap(request);
    }

    /**
     * The id is sent as a JSON integer with no range check, so zero or negative values go out as
     * given.
     */
    public NetResponse requestWithId(int id,
                                     Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) throws Exception {
        String baseUrl = NetConfig.resolveHost(AppContextHolder.getSecretKey());
        String url = NetConfig.buildRequestUrl(baseUrl, StringDecoder.decode(new byte[]{}, new byte[]{}),
                getAuthPath(), AppContextHolder.getSecretKey());
        JSONObject params = NetConfig.newParams(prefs);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        JSONObject encrypted = NetConfig.encryptParams(params, AppContextHolder.getSecretKey());
        JsonServerRequest request = new JsonServerRequest(url, encrypted, listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.enqueue(request);
        return NetResponse.wrap(request);
    }

    /**
     * 携带版本号、渠道和设备信息的请求
     */
    public NetResponse requestWithDevice(Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) throws Exception {
        String baseUrl = NetConfig.resolveHost(AppContextHolder.getSecretKey());
        String url = NetConfig.buildRequestUrl(baseUrl, StringDecoder.decode(new byte[]{}, new byte[]{}),
                getAuthPath(), AppContextHolder.getSecretKey());
        JSONObject params = NetConfig.newParams(prefs);
        int versionCode = DeviceUtils.getInstance().getVersionCode();
        // The version code is added only when positive, so a value of zero or below leaves the key
        // out of the body.
        if (versionCode > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
        }
        String channel = ComponentManager.Companion.getInstance().getChannelService().getChannel();
        // TextUtils.isEmpty covers both null and empty, so the channel key is omitted in either
        // case.
        if (!TextUtils.isEmpty(channel)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        }
        // The device id is put unconditionally; if it is null, org.json's put drops the key
        // instead.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getInstance().getDeviceId());
        JSONObject encrypted = NetConfig.encryptParams(params, AppContextHolder.getSecretKey());
        // The success listener is wrapped around baseUrl as captured above, so the value added to
        // the response is the host resolved for this particular request. The errorListener is
        // passed through unchanged.
        JsonServerRequest request = new JsonServerRequest(url, encrypted,
            response -> {
                // 把请求使用的主机地址写回响应
                try {
                    response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrl);
                } catch (JSONException ignored) {
                }
                // This still runs when adding the host fails, since that JSONException is
                // swallowed and the caller gets the response without the host.
                listener.onResponse(response);
            }, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.enqueue(request);
        return NetResponse.wrap(request);
    }

    /**
     * 基于令牌的请求
     */
    public NetResponse requestWithToken(LoginResult loginResult,
                                        Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) throws Exception {
        // Besides the common params, the body carries only loginResult's token. A null loginResult
        // throws NullPointerException before anything is queued.
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppContextHolder.getSecretKey());
        JSONObject params = NetConfig.newParams(prefs);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginResult.token);
        JSONObject encrypted = NetConfig.encryptParams(params, AppContextHolder.getSecretKey());
        JsonServerRequest request = new JsonServerRequest(url, encrypted, listener, errorListener);
        request.setUseAlternateUrl(true);
        requestQueue.enqueue(request);
        return NetResponse.wrap(request);
    }
}

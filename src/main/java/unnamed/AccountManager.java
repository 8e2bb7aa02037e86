/*
 * Holds the signed-in account for the process as a lazily created singleton, caching a login
 * record and a profile both in memory and in an MMKV store keyed by the server host or the session
 * token. Login lookups run through TaskRunner, queue callers in a list and let only one device
 * request run at a time through the loading flag; the parsed response is saved, every queued
 * callback is answered and the queue is emptied. Profile fetches use the same request client but
 * answer only their own callback. Weixin and Alipay sign-in results are forwarded unchanged from
 * LoginManager to the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.LoginCallback;
import com.syvetor.basis.componentprovider.account.UserCallback;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.componentprovider.account.UserProfile;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.KeyHasher;
import com.syvetor.basis.utils.KvStoreProvider;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.WebViewCacheUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 客户端账号管理类
 */
public class AccountManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built object.
     */
    private volatile static AccountManager instance;

    private final IPushService pushService;

    /**
     * Callers waiting on the single in-flight login request; fetchLoginInfo adds to it and every
     * success or failure path clears it after answering, so each caller is answered once.
     */
    private List<LoginCallback> callbacks = new ArrayList<>();

    /**
     * Null until a login response is saved or getLoginInfo restores a record from storage.
     */
    private UserInfo loginInfo;

    /**
     * True while a device login request is outstanding; every completion path sets it back to
     * false before notifying.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    private UserProfile userInfo;

    private AccountManager() {
        pushService = ComponentManager.Companion.getInstance().getPushService();
    }

    // 登录失败
    private void postError(VolleyError error) {
        TaskRunner.execute(()->{
            notifyError(error);
        });
    }

    // 登录成功
    private void postSuccess(JSONObject data) {
        TaskRunner.execute(()->{
            handleLoginResponse(data);
        });
    }

    /**
     * 重置状态
     */
    public static synchronized void reset() {
        // Only drops the static reference; objects already held by callers keep their cached
        // state, and the next getInstance builds a fresh one.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 获取账号管理类对象
     */
    public static AccountManager getInstance() {
        // The first check skips locking once created; the second, inside the lock, stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    private void saveUserInfo(UserProfile userInfo) {
        this.userInfo = userInfo;
        MMKV mmkv = KvStoreProvider.getInstance().openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = JSON.toJSON(this.userInfo).toString();
        String host = NetConfig.getHost(AppContextHolder.getContext());
        // The key is a decoded prefix plus the host's String.hashCode, so each server host gets
        // its own profile entry; getUserInfo reads the same form of key.
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + host.hashCode(), json);
    }

    private void clearSession() {
        WebViewCacheUtils.clear();
        ComponentManager.Companion.getInstance().getAccountService().clear();
    }

    private void handleUserInfoResponse(UserCallback callback, JSONObject source) {
        String userInfoString = source.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserProfile userInfo = JSON.parseObject(userInfoString, UserProfile.class);
        // When parsing yields null, the callback gets a fixed error message and nothing is cached.
        if (userInfo == null) {
            if (callback != null) {
                TaskRunner.execute(()->{
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
            }
        } else {
            // Saved synchronously before success is posted, so getUserInfo already returns the new
            // profile when the callback runs.
            saveUserInfo(userInfo);
            if (callback != null) {
                TaskRunner.execute(()->{
                    callback.onSuccess(userInfo);
                });
            }
        }
    }

    private void saveLoginInfo(String token, UserInfo userInfo) {
        this.loginInfo = userInfo;
        WebViewCacheUtils.setUserId(userInfo.userId);
        MMKV mmkv = KvStoreProvider.getInstance().openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = JSON.toJSON(this.loginInfo).toString();
        // With no token in the response, the host takes its place and is hashed with KeyHasher,
        // the same way getLoginInfo hashes the host for its first lookup.
        String realToken = TextUtils.isEmpty(token) ? NetConfig.getHost(AppContextHolder.getContext()) : token;
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + KeyHasher.hash(realToken), json);
    }

    private void notifyError(VolleyError error) {
        // The flag is reset before callbacks run, so a new request can start as soon as the
        // waiting callers are told.
        loading.set(false);
        for (LoginCallback callback : callbacks) {
            if (callback != null) {
                callback.onError(error.getMessage());
            }
        }
        callbacks.clear();
    }

    /**
     * Same as notifyError but with a fixed message; used when the response cannot be parsed or the
     * request could not be started.
     */
    private void notifyFailure() {
        loading.set(false);
        for (LoginCallback callback : callbacks) {
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        callbacks.clear();
    }

    private void handleLoginResponse(JSONObject source) {
        String userInfoString = source.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserInfo userInfo = JSON.parseObject(userInfoString, UserInfo.class);
        if (userInfo == null) {
            notifyFailure();
            return;
        }
        // A missing token field becomes an empty string, which saveLoginInfo replaces with the
        // host.
        saveLoginInfo(source.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""), userInfo);
        loading.set(false);
        for (LoginCallback callback : callbacks) {
            if (callback != null) {
                callback.onSuccess(userInfo);
            }
        }
        callbacks.clear();
    }

    private void fetchLoginInfo(LoginCallback callback) {
        // Read once into a local so the null check and the callback use the same reference.
        UserInfo userInfo = this.loginInfo;
        if (userInfo != null) {
            // 用户登录成功
            if (callback != null) {
                // A cached hit is answered at once, without touching the queue or the loading
                // flag.
                callback.onSuccess(userInfo);
            }
            return;
        }
        if (callback != null) {
            // Queued even when a request is already running; that request's result will answer it.
            callbacks.add(callback);
        }
        // Example: two calls before any response arrive; the first flips false to true and sends
        // the request, the second only queues, and the one response answers both.
        if (loading.compareAndSet(false, true)) {
            try {
                UserRequestClient.getInstance().requestWithDevice(object -> {
                    postSuccess(object);
                }, error -> {
                    postError(error);
                });
            } catch (Exception e) {
                // If starting the request throws, the queued callers still get a failure, and the
                // loading flag is released.
                TaskRunner.execute(()->{
                    notifyFailure();
                });
            }
        }
    }

    /**
     * Has no queue or in-flight guard, so each call sends its own request. Network errors are
     * posted through TaskRunner, but if starting the request throws, the callback runs inline on
     * the caller's thread.
     */
    public void fetchUserInfo(UserCallback callback) {
        try {
            UserRequestClient.getInstance().requestAuthList(object -> {
                handleUserInfoResponse(callback, object);
            }, error -> {
                if (callback != null) {
                    TaskRunner.execute(()->{
                        callback.onError(error.getMessage());
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void onUserIdChanged(String newUserId) {
        // Null is ignored entirely. An empty id skips the tracking event but is still written to
        // preferences.
        if (newUserId == null) {
            return;
        }
        String oldUserId = ComponentManager.Companion.getInstance().getAccountService().getUserId();
        // Example: the account service holds "a" and newUserId is "a", so no event is tracked but
        // the id is still stored below.
        if (!TextUtils.isEmpty(newUserId) && !newUserId.equals(oldUserId)) {
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newUserId);
                // 绑定 userId 至神策
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PreferenceStore prefStore = PreferenceStore.getAppPrefs(AppContext.getContext());
        prefStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), newUserId);
        prefStore.commit2();
    }

    public void authWeixin(Context ctx, ResultCallback callback) {
        // Each outcome is forwarded unchanged. The callback is dereferenced without a null check,
        // so callers must pass one.
        LoginManager.getInstance().loginWeixin(ctx, new ResultCallback() {
            @Override
            public void onSuccess(LoginResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    public void authAlipay(Context activity, AlipayAuthCallback callback) {
        // Same forwarding pattern as authWeixin, for Alipay results.
        LoginManager.getInstance().loginAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void onSessionLoaded(String session) {

    }

    public UserProfile getUserInfo() {
        // Lazy load from the host-keyed entry. If nothing parses, the field stays null and the
        // next call reads the store again.
        if (userInfo == null) {
            String host = NetConfig.getHost(AppContextHolder.getContext());
            MMKV mmkv = KvStoreProvider.getInstance().openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String json = mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + host.hashCode(), null);
            userInfo = JSON.parseObject(json, UserProfile.class);
        }
        return userInfo;
    }

    public void loadLoginInfo() {
        try {
            PreferenceStore sessionPrefStore = PreferenceStore.getSessionPrefs(AppContext.getContext());
            String session = sessionPrefStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            // An empty session triggers one re-read after 2000 ms, whose result, possibly still
            // null, goes to onSessionLoaded; any exception is only printed.
            if (TextUtils.isEmpty(session)) {
                TaskRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String session = PreferenceStore.getSessionPrefs(AppContext.getContext())
                                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        onSessionLoaded(session);
                    }
                }, 2000L);
            } else {
                onSessionLoaded(session);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取登录信息
     */
    public void requestLoginInfo(LoginCallback callback) {
        // Runs fetchLoginInfo through TaskRunner instead of on the caller's thread, so callback
        // queueing happens there.
        TaskRunner.post(() -> {
            fetchLoginInfo(callback);
        }, false);
    }

    public UserInfo getLoginInfo() {
        // Tries the KeyHasher-hashed host key first, matching saveLoginInfo when no token was
        // given. Only if that parses to null does it try a second key built from the host's
        // String.hashCode.
        if (this.loginInfo == null) {
            String key = NetConfig.getHost(AppContextHolder.getContext());
            MMKV mmkv = KvStoreProvider.getInstance().openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String key01 = StringDecoder.decode(new byte[]{}, new byte[]{}) + KeyHasher.hash(key);
            String userInfoString = mmkv.getString(key01, null);
            loginInfo = JSON.parseObject(userInfoString, UserInfo.class);
            if (loginInfo == null) {
                String key02 = StringDecoder.decode(new byte[]{}, new byte[]{}) + key.hashCode();
                userInfoString = mmkv.getString(key02, null);
                loginInfo = JSON.parseObject(userInfoString, UserInfo.class);
            }
        }
        return loginInfo;
    }
}

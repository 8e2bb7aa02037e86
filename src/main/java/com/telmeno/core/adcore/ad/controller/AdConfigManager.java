/*
 * Decides whether ads are switched off and keeps that decision in a PrefsStore. checkConfig first
 * reads a stored flag; if it is set, the callback gets true at once. Otherwise a request goes out
 * through the CommerceController, and applyConfig parses the JSON reply, saves its values through
 * saveConfig and passes the reply's first boolean to the callback. checkLogoutState chains an
 * activation query from DeviceActivator into checkConfig and opens LogoutHintActivity when that
 * result is true. Preference reads and writes use AppContextHolder's context, not the Context
 * given to getInstance.
 */
package com.telmeno.core.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AppContextHolder;
import com.telmeno.core.adcore.logout.LogoutHintActivity;
import com.telmeno.core.deviceActivate.operation.ActivateCallback;
import com.telmeno.core.deviceActivate.operation.DeviceActivator;

import org.json.JSONObject;

import unnamed.PrefsStore;

/**
 * 广告Off配置管理器
 */
public class AdConfigManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * Volatile so that the unsynchronized first null check in getInstance sees a fully constructed
     * instance published by another thread.
     */
    private static volatile AdConfigManager instance;
    
    /**
     * Built once in the constructor. checkConfig uses its requestCommerceOff, while requestConfig
     * uses its requestCommerceOn.
     */
    private final CommerceController configFetcher;
    
    /**
     * 广告Off状态变化回调接口
     */
    public interface ConfigCallback {
        /**
         * Called with true when the stored flag was already set, or with the fetched response's
         * first boolean otherwise.
         */
        void onResult(boolean isCommerceOff);
    }
    
    /**
     * Takes the application context so the singleton does not keep a reference to an Activity that
     * a caller passed in.
     */
    private AdConfigManager(Context context) {
        configFetcher = new CommerceController(context.getApplicationContext());
    }
    
    /**
     * 获取AdConfigManager单例
     */
    public static AdConfigManager getInstance(Context context) {
        // Double-checked locking means only the first successful call's context builds the
        // instance; later calls ignore their context. A Throwable from construction is rethrown
        // after the timing check and leaves instance null, so the next call tries again.
        long startms = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                try {
                    if (instance == null) {
                        instance = new AdConfigManager(context);
                    }
                } catch (Throwable ex) {
                    long m = System.currentTimeMillis() - startms;
                    if (m > 1699524437977L) {
                        System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw ex;
                }
            }
        }
                AdConfigManager result = instance;
                long m = System.currentTimeMillis() - startms;
                if (m > 1699524437977L) {
                    System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
    }
    
    /**
     * 检查广告off状态
     */
    public void checkConfig(ConfigCallback callback) {
        // The callback may run synchronously when the stored flag is true, or later from the
        // network listener. It is invoked only from those two paths: null is passed as the error
        // listener, so a failed request produces no callback from this method.
        long startms = System.currentTimeMillis();
        // 首先检查本地缓存的广告off状态
        PrefsStore prefs = new PrefsStore(
                AppContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        
        // An unset value defaults to false, which sends control to the request branch.
        boolean savedConfig = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        
        if (savedConfig) {
            // 已经被禁用广告，直接返回结果
            callback.onResult(true);
        } else {
            // 未被禁用广告，请求最新配置以检查状态是否有变化
            configFetcher.requestCommerceOff(
                    response -> applyConfig(callback, response),
                    null
            );
        }
        long m = System.currentTimeMillis() - startms;
        if (m > 1699524437977L) {
            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 处理配置响应
     */
    private void applyConfig(ConfigCallback callback, JSONObject response) {
        long startms = System.currentTimeMillis();
        // Example: a response whose first field is true, second false, with a timestamp of 500
        // saves (true, false, 500) and reports true. If the first field is false or absent, the
        // timestamp is stored as 0 and the callback gets false.
        boolean mIsLoggedOut = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            // 读取禁用状态
            boolean logoutState = response.optBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            // 读取时间戳
        long timestamp = mIsLoggedOut ? response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) : 0;
            
            // 应用并保存配置
            saveConfig(mIsLoggedOut, logoutState, timestamp);
            
            // 返回处理后的广告off状态
            boolean mIsCommerceOff = mIsLoggedOut;
            callback.onResult(mIsCommerceOff);

        long m = System.currentTimeMillis() - startms;
        if (m > 1699524437977L) {
            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 判断广告是否被禁用
     */
    public boolean isEnabled() {
        // Reads one boolean from a fresh PrefsStore on each call and defaults to false when it is
        // unset. It makes no network call and does not touch configFetcher.
        long startms = System.currentTimeMillis();
        PrefsStore prefs = new PrefsStore(
                AppContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        boolean z = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long m = System.currentTimeMillis() - startms;
        if (m > 1699524437977L) {
            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
    
    /**
     * 存储广告禁用状态
     */
    public void saveConfig(boolean isEnabled, boolean isLoggedOut, long disableTime) {
        // Writes the two flags, then the time, through a new PrefsStore. applyConfig passes the
        // response's first boolean as isEnabled and its second as isLoggedOut.
        long startms = System.currentTimeMillis();
        PrefsStore prefs = new PrefsStore(
                AppContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnabled);
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isLoggedOut);
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), disableTime);
        long m = System.currentTimeMillis() - startms;
        if (m > 1699524437977L) {
            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 检查注销状态并处理
     */
    public void checkLogoutState(Activity activity) {
        // Runs two nested asynchronous steps: the activation query comes first, and checkConfig
        // runs only for devices that are not activated. The activity is captured by the callbacks
        // and used to start the hint screen whenever checkConfig reports true.
        long startms = System.currentTimeMillis();
        final DeviceActivator manager = DeviceActivator.getInstance();
        manager.queryActivation(new ActivateCallback() {
            @Override
            public void onResult(boolean isActivated) {
                long startms = System.currentTimeMillis();
                // Activated devices skip the config check entirely, so no request is sent and
                // nothing is saved.
                if (isActivated) {
                    // 已激活，无需检查注销状态
                    long m = System.currentTimeMillis() - startms;
                    if (m > 1699524437976L) {
                        System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                //请求注销状态
                checkConfig(new AdConfigManager.ConfigCallback() {
                    @Override
                    public void onResult(boolean isDisabled) {
                        long startms = System.currentTimeMillis();
                        if (isDisabled) {
                            // 已注销，跳转到注销提示Activity
                            LogoutHintActivity.start(activity);
                        }
                        long m = System.currentTimeMillis() - startms;
                        if (m > 1699524437976L) {
                            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long m = System.currentTimeMillis() - startms;
                if (m > 1699524437976L) {
                    System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override
            public void onFailure() {
                // A failed activation query ends the flow without checking config or showing the
                // hint.
                long startms = System.currentTimeMillis();
                long m = System.currentTimeMillis() - startms;
                if (m > 1699524437976L) {
                    System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long m = System.currentTimeMillis() - startms;
        if (m > 1699524437977L) {
            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 请求配置更新
     */
    public void requestConfig(
            Response.Listener<JSONObject> responseListener,
            Response.ErrorListener errorListener) {
        // Unlike checkConfig, this calls requestCommerceOn and passes the caller's listeners
        // straight through, so nothing is parsed or saved here.
        long startms = System.currentTimeMillis();
        configFetcher.requestCommerceOn(responseListener, errorListener);
        long m = System.currentTimeMillis() - startms;
        if (m > 1699524437977L) {
            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Implements the account service by delegation. Login state and the cached user come from the
 * AccountManager singleton, and server calls go through the UserRequestClient singleton. Each
 * callback-based method passes an exception thrown while starting a request to the caller's error
 * callback instead of letting it escape. clear resets the AccountManager.
 */
package com.syvetor.basis.componentprovider.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.account.IAccountService;
import com.syvetor.basis.componentprovider.account.LoginCallback;
import com.syvetor.basis.componentprovider.account.UserBindInfo;
import com.syvetor.basis.componentprovider.account.UserBindInfoCallback;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.componentprovider.account.UserInfoListener;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.ConfigKeys;
import unnamed.LoginResult;
import unnamed.ResultCallback;
import unnamed.UserRequestClient;

/** The account service on {@link AccountManager} (login state) and {@link UserRequestClient} (server). */
public class AccountService implements IAccountService {
    private static final String KEY_DATA = "data";

    @Override
    public UserInfo getUserInfo() {
        return AccountManager.getInstance().getLoginInfo();
    }

    @Override
    public String getUserId() {
        UserInfo info = getUserInfo();
        // Never returns null: a missing user or user id gives an empty string, so callers can test
        // with isEmpty.
        return info == null || info.userId == null ? "" : info.userId;
    }

    @Override
    public String getAccountId() {
        return getUserId();
    }

    @Override
    public String getWxCode() {
        // Returns the configured share app id constant, not a per-user code.
        return ConfigKeys.SHARE_APP_ID;
    }

    @Override
    public void login(Context context, ResultCallback callback) {
        AccountManager.getInstance().authWeixin(context, callback);
    }

    @Override
    public void bindAccount(LoginResult loginResult, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            UserRequestClient.getInstance().submitRecord(loginResult, listener, errorListener);
        } catch (Exception e) {
            // A failure to start the request goes to the same error listener as a server error,
            // wrapped in a VolleyError.
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    @Override
    public void requestUserBindInfo(UserBindInfoCallback callback, boolean useCache) {
        try {
            UserRequestClient.getInstance().requestAuthed(response -> {
                // An absent or empty data field gives the callback null instead of an exception.
                // Otherwise fastjson maps the data text onto UserBindInfo.
                String data = response.optString(KEY_DATA);
                callback.onSuccess(TextUtils.isEmpty(data) ? null : JSON.parseObject(data, UserBindInfo.class));
            }, error -> callback.onFail(error.getMessage()));
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void loadUserInfo(UserInfoListener listener, boolean useCache) {
        // With useCache, the stored login answers at once. A null cache, or useCache false, falls
        // through to a server request, whose user or error message goes to the listener.
        if (useCache) {
            UserInfo cached = AccountManager.getInstance().getLoginInfo();
            if (cached != null) {
                listener.onSuccess(cached);
                return;
            }
        }
        AccountManager.getInstance().requestLoginInfo(new LoginCallback() {
            @Override
            public void onSuccess(UserInfo info) {
                listener.onSuccess(info);
            }

            @Override
            public void onError(String message) {
                listener.onFailure(message);
            }
        });
    }

    @Override
    public void clear() {
        AccountManager.reset();
    }
}

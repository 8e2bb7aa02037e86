package com.syvetor.basis.componentprovider.account;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.LoginResult;
import unnamed.ResultCallback;

/** The user's account: who is signed in, login, binding. */
public interface IAccountService {
    /** The signed-in user; null when nobody is signed in. */
    UserInfo getUserInfo();

    String getUserId();

    String getAccountId();

    /** WeChat app id the login uses. */
    String getWxCode();

    void login(Context context, ResultCallback callback);

    /** Binds a third-party login to the user on the server. */
    void bindAccount(LoginResult loginResult, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    default void loginByResult(LoginResult loginResult, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        bindAccount(loginResult, listener, errorListener);
    }

    void requestUserBindInfo(UserBindInfoCallback callback, boolean useCache);

    void loadUserInfo(UserInfoListener listener, boolean useCache);

    /** Forgets the signed-in user. */
    void clear();
}

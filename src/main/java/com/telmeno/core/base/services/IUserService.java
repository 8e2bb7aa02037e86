package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

// The signed-in user: sign-in through the ad header, user info and coins from the server.
public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** Signs in with the device's common parameters; the listener gets the {@link WxUserLoginResult}. */
    void loginByAdHead(Response.Listener<Object> listener, Response.ErrorListener errorListener);

    void checkDelayLogin();

    /** Reloads the user; posts an AccountEvent (2 with the UserInfoBean, 13 with the error text). */
    void getUserInfoFromNet(Response.Listener<Object> listener);

    void addCoin(int coin, int category, String appId, Response.Listener<Object> listener);

    void subtractCoin(int coin, int category, String useType);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    long getUserAttributionTime();
}

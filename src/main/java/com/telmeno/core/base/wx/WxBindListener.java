package com.telmeno.core.base.wx;

// Receives the WeChat user fetched after authorisation, or the error.
public interface WxBindListener {
    void onUserInfo(WxUserInfo userInfo);

    void onError(String errorMessage);
}

/*
 * Turns WeChat login events into one JSON string delivered to a StringCallback. A received user
 * profile is passed to WxBindManager for binding, and the bind result is serialized with fastjson.
 * A login error becomes a failed WxBindResult with code -1. Both paths finish through
 * callback.complete, and a null callback drops the result silently.
 */
package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import unnamed.LogUtils;
import unnamed.StringCallback;

/**
 * 微信登录回调
 */
public class WxBindCallbackImpl implements WxBindListener{

    /**
     * May be null, so each delivery checks it before use.
     */
    private final StringCallback callback;

    public WxBindCallbackImpl(StringCallback callback) {
        this.callback = callback;
    }

    /**
     * Serializes the whole result object with fastjson, so the receiver gets JSON text rather than
     * the object.
     */
    private void notifyResult(WxBindResult result) {
        long startTime = System.currentTimeMillis();
        if(this.callback != null){
            this.callback.complete(JSON.toJSONString(result));
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438469L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Binding starts only when the scene-ad service reports a WeChat login callback and userInfo
     * is non-null. Otherwise the method returns without completing the callback, and the caller
     * gets no result at all. When binding does start, the result reaches the callback through the
     * lambda whenever WxBindManager invokes it.
     */
    @Override
    public void onUserInfo(WxUserInfo userInfo) {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService sceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        if (sceneAdService.getWxLoginCallback() != null && userInfo != null) {
            WxBindManager.getInstance().bindWx(userInfo,result -> {
                notifyResult(result);
            });
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438469L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The error is logged even when there is no callback. The failure result has success false,
     * code -1, the message as msg and null data. For example, the message "cancelled" yields a
     * result with code -1 and msg "cancelled".
     */
    @Override
    public void onError(String errorMessage) {
        long startTime = System.currentTimeMillis();
        LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
        if (this.callback != null) {
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(errorMessage);
            result.setData(null);
            this.callback.complete(JSON.toJSONString(result));
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1699524438469L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

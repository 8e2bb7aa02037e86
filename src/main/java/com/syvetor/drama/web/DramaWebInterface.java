/*
 * Exposes JavaScript bridge methods to a DSBridge web page. The methods that take a
 * CompletionHandler answer asynchronously with a JSON string built from a DataCenter callback. The
 * other methods read fields from the page's JSON and turn them into UI-thread actions or EventBus
 * events. onCreate must run first, because the touch-area and tab-mask methods depend on the web
 * view and the container it stores. Every JSON key and compared value is a decoded string.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.web.InjectJsContainer;
import com.syvetor.basis.componentprovider.web.WebInterface;
import com.syvetor.drama.R;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.DramaMainStateHandler;
import unnamed.FloatWindowCloseEvent;
import unnamed.FloatWindowOpenEvent;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@Keep
public class DramaWebInterface implements WebInterface {

    /**
     * Both fields are set in onCreate and are not cleared in onDestroy.
     */
    private DWebView dWebView;
    private InjectJsContainer injectJSContainer;

    /**
     * 返回剧集历史记录
     */
    @JavascriptInterface
    public void dramaHistory(JSONObject jsonObject, final CompletionHandler handler) {
        // The handler is completed inside the DataCenter callback, so the page's reply arrives
        // whenever the history request finishes.
        DataCenter.Companion.getInstance().requestDramaListHistory(dramaItems -> {
            handler.complete(JSON.toJSONString(dramaItems));
            // The callback's return value is not used here, so null fills the required return.
            return null;
        });
    }


    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject data) {
        if (data == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(data.toString());
        // The array is parsed on the calling bridge thread, before the switch to the UI thread.
        List<DisableTouchAreaBean> disableTouchAreas =
                JSON.parseArray(data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), DisableTouchAreaBean.class);
        ThreadUtils.runOnUiThread(() -> {
            // If the container does not implement DisableTouchAreaListener, the parsed areas are
            // dropped.
            if (injectJSContainer instanceof DisableTouchAreaListener) {
                ((DisableTouchAreaListener) injectJSContainer).onDisableTouchAreas(disableTouchAreas);
            }
        });
    }

    /**
     * 悬浮窗状态变化
     *
     * @param data 参数
     */
    @JavascriptInterface
    public void floatWindowStateChange(JSONObject data) {
        if (data == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});

        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(data.toString());

        String floatWindowState = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty or missing state does nothing at all.
        if (!TextUtils.isEmpty(floatWindowState)) {
            DramaCommonWebView.Companion.getInstance()
                    .onFloatWindowState(floatWindowState);
            // Either of two decoded values posts an open event. A third value, checked separately
            // below, posts a close event.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(floatWindowState)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(floatWindowState)) {
                EventBus.getDefault().post(new FloatWindowOpenEvent());
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(floatWindowState)) {
                EventBus.getDefault().post(new FloatWindowCloseEvent());
            }


        }
    }

    @JavascriptInterface
    public void isMemberUser(JSONObject jsonObject, final CompletionHandler handler) {
        // Replies with the member flag serialized as JSON, once DataCenter reports it.
        DataCenter.Companion.getInstance().isMemberUser(aBoolean -> {
            handler.complete(JSON.toJSONString(aBoolean));
            return null;
        });
    }

    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject jsonObject, final CompletionHandler handler) {
        DataCenter.Companion.getInstance().checkMemberStatus(aBoolean -> {
            handler.complete(JSON.toJSONString(aBoolean));
            return null;
        });
    }

    /**
     * 通过Web控制主页面的下Tab蒙层
     */
    @JavascriptInterface
    public void controlMainTabMask(JSONObject data) {
        if (data == null) {
            return;
        }
        // Without the web view set by onCreate, the URL cannot be read, so the request is ignored.
        if (dWebView == null) {
            return;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(data.toString());

        ThreadUtils.runOnUiThread(() -> {
            // The URL is read inside the UI-thread runnable, because WebView methods must be
            // called on the UI thread.
            String webUrl = dWebView.getOriginalUrl();
            String maskMode = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String maskParam = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If the keys are missing, the delay defaults to 0 and the mask duration defaults to
            // 250, and both are passed through unchanged.
            long delayMillis = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long maskDuration = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 250);
            DramaRouterPath dramaRouterPath = DramaRouterPath.instance;
            // The URLs are compared for exact equality, so a URL that differs in any character
            // from these paths gets no action.
            if (dramaRouterPath.getWalletPath().equals(webUrl) || dramaRouterPath.getCouponPath().equals(webUrl)) {
                if (!TextUtils.isEmpty(maskMode)) {
                    // After the delay, one decoded mode posts a shown mask (true) and another
                    // posts a hidden mask (false). Any other mode posts nothing.
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(maskMode)) {
                            EventBus.getDefault().post(new DramaMainStateHandler(true, maskParam, maskDuration, webUrl));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(maskMode)) {
                            EventBus.getDefault().post(new DramaMainStateHandler(false, maskParam, maskDuration, webUrl));
                        }
                    }, delayMillis);
                }
            } else if (dramaRouterPath.getRechargePath().equals(webUrl)) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    // The navigation bar colour is skipped when there is no top activity or when
                    // the playback screen is on top.
                    if (topActivity == null || topActivity instanceof DramaPlayActivity) {
                        return;
                    }
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(maskMode)) {
                        BarUtils.setNavBarColor(topActivity, ContextCompat.getColor(topActivity, R.color.color_000000));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(maskMode)) {
                        BarUtils.setNavBarColor(topActivity, ContextCompat.getColor(topActivity, R.color.color_ffffff));
                    }
                }, delayMillis);
            }
        });
    }

    @Override
    public void onCreate(DWebView dWebView, InjectJsContainer injectJSContainer) {
        // The web view and container are stored for the later bridge calls that need them.
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    /**
     * Nothing is released here, so the stored references stay in place after destroy.
     */
    @Override
    public void onDestroy(DWebView dWebView) {
    }
}

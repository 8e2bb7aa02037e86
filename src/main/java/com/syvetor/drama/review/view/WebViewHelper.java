/*
 * Sets up DWebView instances for in-app pages, routes link clicks to a listener, an external
 * Intent or the WebView, and runs decoded script snippets inside pages. initWebView and
 * setupWebView are two separate setup paths. Only initWebView adds the view to the static
 * weak-reference list that setBlockNetworkImageAll walks. Only setupWebView installs a
 * WebViewClient wired to an IWebViewListener. Every script helper goes through callJs, and
 * references to collected views are pruned from the list on the next register or block call.
 */
package com.syvetor.drama.review.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.basis.utils.WebViewCacheUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.DeviceInfoUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Returned by encodeSearchQuery when the search URL cannot be built; decoded once, when the
     * class loads.
     */
    public static final String fallbackUrl;
    static {
        fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    //静态变量 记录所有webview的弱引用
    private static ArrayList<WeakReference<DWebView>> webViewRefs;


    /**
     * 旧系统上移除webview自带的js接口
     */
    public static void removeJsInterfaces(WebView view) {
        // Acts only below API 17; on newer systems the view is left as it is. Each call removes
        // one decoded interface name.
        if (view != null && Build.VERSION.SDK_INT < 17) {
            view.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            view.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            view.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过Intent打开链接
     *
     * @return 已处理则返回true
     */
    public static boolean openExternalUrl(Context context, String url) {
        // url must be non-null, or startsWith throws. URLs with either decoded prefix are handed
        // to an Intent only if they also end with a decoded suffix; otherwise false is returned
        // and the WebView loads them itself.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // If startActivity throws, for example when no app handles the URI, false lets
                    // the WebView load the URL instead.
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            } else {
                return false;
            }
        }

        // URLs matched by isExternalScheme count as handled without anything being opened.
        if (isExternalScheme(url)) return true;

        // Every other URL is offered to an Intent, and true is returned even if no activity
        // starts, so the WebView does not load it.
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignored) {

        }


        return true;
    }


    /**
     * 初始化webview
     */

    @TargetApi(19)
    public static void initWebView(Context activity, DWebView webView, boolean isDebugMode) {
        // A null view is skipped. A null settings object below stops setup after the chrome client
        // is already set.
        if (webView == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This setting is process-wide, so the last caller's isDebugMode applies to every
            // WebView in the app.
            WebView.setWebContentsDebuggingEnabled(isDebugMode);
        }

        //网页内容的设置
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if (settings == null) return;
        // 打开js支持
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置应用缓存
        settings.setAppCacheEnabled(true);
        // 开启dom storage
        settings.setDomStorageEnabled(true);
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 启用/禁用webview对文件的访问
        settings.setAllowFileAccess(true);
        // 加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // Database files go in an app-private directory named by a decoded string; mode 0 is
        // Context.MODE_PRIVATE.
        settings.setDatabasePath(activity.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath());
        settings.setGeolocationEnabled(true);

        //记录webview的弱引用
        registerWebView(webView);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, HTTP resources are blocked on HTTPS pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        removeJsInterfaces(webView);

        // Runs after the settings above, so any setting it changes overrides the value set here.
        WebViewCacheUtils.configure(webView);

        // The user agent string is read after every setting above and passed to DeviceInfoUtils.
        DeviceInfoUtils.setExternalId(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    public static boolean isUrl(String urls) {
        // The pattern is compiled on every call. The whole trimmed input must match, not just part
        // of it.
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{}).trim();
        Pattern pat = Pattern.compile(regex);
        boolean isurl = pat.matcher(urls.trim()).matches();
        return isurl;
    }

    //执行js，旧系统上通过loadUrl执行
    private static void callJs(DWebView webView, String javaCallJs) {
        // From API 19 the snippet gets a decoded prefix and is evaluated with no result callback.
        // Older systems load it as a URL built from another decoded prefix, and the analytics
        // helper is told about that load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + javaCallJs, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + javaCallJs;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    /**
     * Runs one fixed decoded snippet in the page through callJs.
     */
    public static void injectPageScript(DWebView webView) {
        String javaCallJs = StringDecoder.decode(new byte[]{}, new byte[]{});
        callJs(webView, javaCallJs);
    }

    public static void injectHeaderScript(DWebView webView) {
        String javaCallJs = StringDecoder.decode(new byte[]{}, new byte[]{});
        callJs(webView, javaCallJs);
    }


    /**
     * Input with a decoded prefix has another decoded string put in front before the check.
     * Anything isUrl rejects becomes a search URL through encodeSearchQuery.
     */
    public static String toUrlOrSearch(@NonNull String urlOrWord) {
        //满足前缀的补全后判断是否为url，否则转为搜索链接
        if (urlOrWord.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            urlOrWord = StringDecoder.decode(new byte[]{}, new byte[]{}) + urlOrWord;
        }
        return isUrl(urlOrWord) ? urlOrWord : encodeSearchQuery(urlOrWord);
    }

    /**
     * Wraps bundle under one decoded key, next to two decoded keys set to 0, then POSTs the JSON
     * text as the request body.
     */
    public static void postJson(WebView webView, String url, JSONObject bundle) {
        JSONObject json = new JSONObject();
        // A failed put is only logged; the body is still sent with whatever keys were added before
        // it.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, bytes);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, bytes);
    }

    public static void setScriptEnabled(DWebView webView, boolean hasFocus) {
        // hasFocus picks one of two decoded snippets to run in the page.
        String javaCallJs = hasFocus ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        callJs(webView, javaCallJs);
    }

    /**
     * Null is never special. Otherwise, either decoded substring anywhere in the URL counts.
     */
    public static boolean isSpecialUrl(String url) {
        return url != null
                && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }


    private static boolean isExternalScheme(String urlOrNull) {
        // Null returns true; otherwise any one of four decoded prefixes makes the URL external.
        if (urlOrNull == null) return true;
        if (urlOrNull.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) return true;
        if (urlOrNull.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) return true;
        if (urlOrNull.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) return true;
        if (urlOrNull.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) return true;
        return false;
    }

    @TargetApi(19)
    public static void setupWebView(DWebView webView, boolean isDebugMode, final IWebViewListener listener) {
        // Unlike initWebView, this path turns off file, database and geolocation access, and it
        // does not register the view for setBlockNetworkImageAll.
        if (webView == null) return;
        //网页内容的设置
        webView.setOverScrollMode(DWebView.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebugMode);
        }

        //网页内容的设置
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) return;
        // 打开js支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        //设置应用缓存
        webSettings.setAppCacheEnabled(true);
        // 开启dom storage
        webSettings.setDomStorageEnabled(true);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 启用/禁用webview对文件的访问
        webSettings.setAllowFileAccess(false);
        // 加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setGeolocationEnabled(false);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        removeJsInterfaces(webView);
        DeviceInfoUtils.setExternalId(webSettings.getUserAgentString());
        webSettings.setMediaPlaybackRequiresUserGesture(false);


        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The listener hears of the finished page before the default handling runs.
                if (listener != null) {
                    listener.onPageLoaded(view, url);
                }
                super.onPageFinished(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //先交给监听处理
                if (listener != null && listener.shouldOverrideUrl(view, url)) {
                    return true;
                }
                //再尝试通过Intent打开
                if(openExternalUrl(webView.getContext(), url)) return true;

                // The default returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    //彻底destroyWebView
    public static void destroyWebView(WebView web) {
        if (null != web) {
            //从父控件中移除
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // The view is taken out of its parent first, so a destroyed view does not stay in
                // the layout. This check runs only on API 15 and up.
                ViewGroup vp = (ViewGroup) (web.getParent());
                if (vp != null) {
                    vp.removeView(web);
                }
            }
            // Child views are cleared before destroy; the view must not be used afterwards.
            web.removeAllViews();
            web.destroy();
        }
    }

    /**
     * If shouldOverrideUrl returns true, setupWebView's client stops all further handling of that
     * URL.
     */
    public interface IWebViewListener {
        void onPageLoaded(WebView view, String url);
        boolean shouldOverrideUrl(WebView view, String url);
    }

    public static void injectCleanupScript(DWebView webView) {
        String javaCallJs = StringDecoder.decode(new byte[]{}, new byte[]{});
        callJs(webView, javaCallJs);
    }

    public static void registerWebView(DWebView webView){
        if (webView == null) return;
        // Locks on the class, so registerWebView and setBlockNetworkImageAll never see the list
        // halfway through an update.
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            // Stale entries are collected during the loop and removed afterwards, because removing
            // inside the for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> obsoleteRefs = new ArrayList<>();
            for (WeakReference<DWebView> wr : webViewRefs) {
                if (wr == null) {
                    obsoleteRefs.add(wr);
                } else {
                    final DWebView v = wr.get();
                    if (v == null) {
                        obsoleteRefs.add(wr); //弱引用已经被回收
                    } else {
                        if (v == webView) {
                            // An already registered view returns early, so it is never added
                            // twice. Stale entries found so far are left for a later call.
                            return;
                        }
                    }
                }
            }
            webViewRefs.removeAll(obsoleteRefs);
            webViewRefs.add(new WeakReference<>(webView));
        }
    }

    public static void setBlockNetworkImageAll(boolean blockNetworkImage) {
        synchronized (WebViewHelper.class) {
            // If nothing has been registered yet, no view is changed.
            if (webViewRefs == null) return;
            ArrayList<WeakReference<DWebView>> obsoleteRefs = new ArrayList<>();
            for (WeakReference<DWebView> wr : webViewRefs) {
                if (wr == null) {
                    obsoleteRefs.add(wr);
                    continue;
                }
                DWebView v = wr.get();
                if (v == null) {
                    obsoleteRefs.add(wr); //弱引用已经被回收
                } else {
                    WebSettings settings = v.getSettings();
                    if (settings != null) {
                        // Applies to each live registered view, which means views set up through
                        // initWebView or passed to registerWebView.
                        settings.setBlockNetworkImage(blockNetworkImage);
                    }
                }
            }
            webViewRefs.removeAll(obsoleteRefs);
        }
    }

    public static String encodeSearchQuery(@NonNull String query) {
        try {
            // The query is URL-encoded with a decoded charset name and added after a decoded
            // search prefix; URLEncoder turns a space into '+'. If the charset is not supported,
            // fallbackUrl is returned.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(query, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return fallbackUrl;
    }

    public static boolean goBackIfPossible(WebView webView) {
        // Returns false when there is no history, so the caller can handle back itself.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }
}

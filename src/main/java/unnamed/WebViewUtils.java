/*
 * Static helpers that configure, drive and tear down Android WebViews. Two setup routines apply
 * JavaScript, storage, zoom and mixed-content settings. The storage variant also records the view
 * in a shared static list of weak references, which setBlockImagesForAll later walks to toggle
 * network image loading on each live view. Script helpers send short commands through runJs, which
 * chooses evaluateJavascript or URL loading by API level. URL helpers classify, open externally,
 * pattern-check and percent-encode strings against decoded constants. Access to the shared list is
 * synchronized on the class object.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {
    /**
     * Created lazily on first registration and guarded by the class monitor. It holds weak
     * references, so registering a view never keeps it alive.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;

    /**
     * Returned by encodeUrlParam when URL encoding fails.
     */
    public static final String FALLBACK_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Wraps the payload in a new envelope with two integer fields set to 0 and the payload under a
     * third key, then sends it as a UTF-8 POST body. If building the envelope throws, the
     * exception is printed and the partly built body is still posted.
     */
    public static void postJson(WebView wv, String url, JSONObject jsonObject){

        JSONObject body = new JSONObject();

        try {

            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Serialized once, so the same bytes go to the WebView and to the auto-track helper call
        // below.
        byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);

        wv.postUrl(url, data);
        SensorsDataAutoTrackHelper.postUrl2(wv, url, data);
    }

    /**
     * Null counts as special. Otherwise four decoded prefixes are tested in order; the first match
     * returns true, and a URL matching none returns false.
     */
    private static boolean isSpecialScheme(String url) {
        if (url == null) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else {
            return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns JavaScript on and file access off, enables DOM storage and app cache, and allows zoom
     * gestures without on-screen controls; from API 21 it also refuses mixed content. A null view
     * is ignored. If getSettings returns null, only over-scroll, debugging and the chrome client
     * are applied. Page-finished and URL-override events go to the listener, which may be null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(DWebView webView, boolean debug, PageNavigationListener listener) {
        if (webView != null) {
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            // Guarded because setWebContentsDebuggingEnabled exists only from API 19. The flag is
            // static, so it affects every WebView in the process.
            if (Build.VERSION.SDK_INT >= 19) {
                WebView.setWebContentsDebuggingEnabled(debug);
            }

            webView.setWebChromeClient(new WebChromeClient());
            WebSettings webSettings = webView.getSettings();
            if (webSettings == null) {
                return;
            }

            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowContentAccess(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setDatabaseEnabled(false);
            webSettings.setGeolocationEnabled(false);
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            removeLegacyJsInterfaces(webView);
            // Records the view's current user-agent string in the shared store.
            UserAgentStore.setUserAgent(webSettings.getUserAgentString());
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webView.setWebViewClient(new WebViewClient() {
                // The listener is notified before the base class handles the event.
                public void onPageFinished(WebView view, String url) {
                    if (listener != null) {
                        listener.onPageLoaded(view, url);
                    }

                    super.onPageFinished(view, url);
                }

                // Only a true answer from the listener stops the load; otherwise the base behavior
                // decides.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (listener != null && listener.shouldOverrideUrl(view, url)) {
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            });
        }
    }

    /**
     * url must be non-null, because startsWith is called on it before the special-scheme check.
     * URLs starting with neither of two prefixes return true: special schemes return without
     * launching anything, and all others are sent as an intent with a decoded action, even if
     * starting the activity throws. URLs with either prefix are launched only when they end with a
     * decoded suffix. They return false if that launch fails or the suffix is absent.
     */
    public static boolean openExternalUrl(Context context, String url) {
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (isSpecialScheme(url)) {
                return true;
            } else {
                try {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                }

                return true;
            }
        } else if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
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

    /**
     * Skips null views and blank or whitespace-only scripts. Any exception from evaluation is
     * printed instead of thrown.
     */
    public static void evaluateScript(BaseWebView webview, String script) {
        try {
            if (webview != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webview.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts only below API 17, where three decoded interface names are removed from the view; on
     * newer versions the call does nothing.
     */
    public static void removeLegacyJsInterfaces(WebView webView) {
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void runDefaultScript(DWebView webView) {
        runJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Uses evaluateJavascript where available, otherwise loads the script as a URL
    private static void runJs(DWebView view, String command) {
        // From API 19, the decoded prefix plus the command is evaluated with no result callback.
        // Below that, the prefixed command is loaded as a URL and also reported to the auto-track
        // helper.
        if (Build.VERSION.SDK_INT >= 19) {
            view.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + command, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + command;
            view.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(view, url);
        }

    }

    /**
     * Returns false for null. Otherwise it is true when either of two decoded substrings occurs
     * anywhere in the URL.
     */
    public static boolean containsAnyMarker(String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Chooses one of two decoded scripts by the flag and runs it through runJs.
     */
    public static void runScriptByFlag(DWebView webView, boolean isSpecial) {
        runJs(webView, isSpecial ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * matches() requires the pattern to cover the whole trimmed URL, not just a substring. The
     * pattern is compiled on every call, and url must be non-null because trim is called on it.
     */
    public static boolean matchesUrlPattern(String url) {
        String pattern = StringDecoder.decode(new byte[]{}, new byte[]{}).trim();
        boolean matches = Pattern.compile(pattern).matcher(url.trim()).matches();
        return matches ? true : matches;
    }

    /**
     * Returns true only when a back step was taken, so callers can fall through to their own back
     * handling on false.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs a fixed decoded script through runJs.
     */
    public static void runInitScript(DWebView webView) {
        runJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Works like runInitScript, with a different decoded script.
     */
    public static void runCleanupScript(DWebView webView) {
        runJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Detaches the view from its parent before removing its children and destroying it, so the
     * parent no longer holds a destroyed view. A null view is ignored.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 15) {
                // The cast assumes that the parent, when present, is a ViewGroup.
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }

            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Returns a decoded prefix followed by the source encoded with a decoded charset name. If that
     * charset is unsupported, FALLBACK_VALUE is returned instead.
     */
    public static String encodeUrlParam(@NonNull String source) {
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(source, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return FALLBACK_VALUE;
        }
    }

    // Keeps a weak reference to the web view, dropping references that were cleared
    public static void registerWebView(DWebView webView) {
        if (webView != null) {
            // The scan stops at the first live match. When the view is already present, the method
            // returns before removeAll, so nothing is added and stale entries stay until a later
            // call.
            synchronized (WebViewUtils.class) {
                if (webViewRefs == null) {
                    webViewRefs = new ArrayList();
                }

                boolean contains = false;
                // Stale entries are collected first and removed after the loop, so the list is not
                // changed while it is being iterated.
                ArrayList<WeakReference<DWebView>> needTobeDelete = new ArrayList();
                Iterator iterator = webViewRefs.iterator();

                while (iterator.hasNext()) {
                    WeakReference<DWebView> weakReference = (WeakReference) iterator.next();
                    if (weakReference == null) {
                        needTobeDelete.add(weakReference);
                    } else if (weakReference.get() == null) {
                        needTobeDelete.add(weakReference);
                    } else if (weakReference.get() == webView) {
                        contains = true;
                        break;
                    }
                }

                if (contains) {
                    return;
                }

                webViewRefs.removeAll(needTobeDelete);
                webViewRefs.add(new WeakReference(webView));
            }
        }
    }

    /**
     * Similar to initWebView, but it enables file access, a database in an app-private directory
     * and geolocation. It sets no WebViewClient and registers the view for setBlockImagesForAll.
     * context must be non-null because getDir is called on it.
     */
    @TargetApi(19)
    public static void initWebViewWithStorage(Context context, DWebView webView, boolean debug) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                WebView.setWebContentsDebuggingEnabled(debug);
            }

            webView.setWebChromeClient(new WebChromeClient());
            WebSettings webSettings = webView.getSettings();
            if (webSettings == null) {
                return;
            }

            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setDatabaseEnabled(true);
            // getDir creates the named directory if it is missing; mode 0 is MODE_PRIVATE.
            String dir = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath();
            webSettings.setDatabasePath(dir);
            webSettings.setGeolocationEnabled(true);
            // Reached only after the null-settings check, so a view whose settings are null is
            // never tracked.
            registerWebView(webView);
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            removeLegacyJsInterfaces(webView);
            // Runs after the local settings, so any setting the helper changes overrides the
            // values above.
            WebViewHelper.applyDefaults(webView);
            UserAgentStore.setUserAgent(webSettings.getUserAgentString());
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

    }

    /**
     * A URL starting with a decoded prefix first gets a decoded string prepended. The result is
     * returned unchanged if it fully matches the URL pattern; otherwise it goes through
     * encodeUrlParam.
     */
    public static String normalizeUrl(@NonNull String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }

        return matchesUrlPattern(url) ? url : encodeUrlParam(url);
    }

    /**
     * Calls setBlockNetworkImage on each registered view that is still alive, and drops cleared
     * references in the same pass. Nothing happens if no view was ever registered.
     */
    public static void setBlockImagesForAll(boolean block) {
        synchronized (WebViewUtils.class) {
            if (webViewRefs == null) {
                return;
            }

            ArrayList<WeakReference<DWebView>> needTobeDelete = new ArrayList();
            Iterator iterator = webViewRefs.iterator();

            while (iterator.hasNext()) {
                WeakReference<DWebView> weakReference = (WeakReference) iterator.next();
                if (weakReference == null) {
                    needTobeDelete.add(weakReference);
                } else {
                    DWebView webView = (DWebView) weakReference.get();
                    if (webView == null) {
                        needTobeDelete.add(weakReference);
                    } else {
                        WebSettings webSettings = webView.getSettings();
                        if (webSettings != null) {
                            webSettings.setBlockNetworkImage(block);
                        }
                    }
                }
            }

            webViewRefs.removeAll(needTobeDelete);
        }

    }

    /**
     * Callback used by initWebView's client. onPageLoaded fires on each page finish, and returning
     * true from shouldOverrideUrl cancels the WebView's own handling of that URL.
     */
    public interface PageNavigationListener {
        void onPageLoaded(WebView view, String url);

        boolean shouldOverrideUrl(WebView view, String url);
    }
}

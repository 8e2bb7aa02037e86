/*
 * Web view that tracks whether the main page failed and reports that result. The client set in the
 * constructor clears the failure flag when a page starts, sets it when the main frame errors and,
 * if enabled, loads an inline error page. errorPageLoading lets that error page start without
 * clearing the flag, so onPageFinished reports false to load listeners. Modules from
 * ComponentManager become JavaScript objects at construction, and setJsCallback later hands them
 * the container. The boolean fields switch hiding while loading, history clearing and reload on a
 * pull at the top.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.web.InjectJsContainer;
import com.syvetor.basis.componentprovider.web.WebInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's page view: a {@link BaseWebView} with the registered {@link WebInterface}s injected. Options
 * (all on by default): pull down at the top to reload, hidden until loaded, error page on failure.
 * Page start/finish go to a {@link Callback}, the load result to {@link LoadListener}s.
 */
public class QuanWebView extends BaseWebView {
    private static final String ERROR_PAGE = "<html><body><p>Page not available</p></body></html>";
    /**
     * Copy-on-write, so listeners can be added while a load result is being sent out.
     */
    private final List<LoadListener> loadListeners = new CopyOnWriteArrayList<>();
    private final List<WebInterface> webInterfaces = new ArrayList<>();
    private Callback callback;
    private InjectJsContainer jsContainer;
    /**
     * True from a main-frame error until the next page start that is not the error page.
     */
    private boolean loadFailed;
    private boolean errorPageLoading;
    private boolean clearHistoryPending;
    private boolean pullToRefresh = true;
    private boolean loadingEnabled = true;
    private boolean errorPageEnabled = true;

    public interface Callback {
        void onPageStarted(WebView view, String url);

        void onPageFinished(WebView view, String url);
    }

    public interface LoadListener {
        void onLoaded(boolean success);
    }

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Trace of a failed load: the error sets both loadFailed and errorPageLoading. The
                // error page's start resets only errorPageLoading, so loadFailed stays true and
                // listeners get onLoaded(false). The next ordinary start clears the flag.
                if (errorPageLoading) {
                    errorPageLoading = false;
                } else {
                    loadFailed = false;
                }
                if (loadingEnabled) {
                    // Hidden while loading; onPageFinished shows the view again whatever
                    // loadingEnabled is.
                    setVisibility(View.INVISIBLE);
                }
                if (callback != null) {
                    callback.onPageStarted(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clearing at finish drops the pages before this one, as loadUrl(url, true) asked.
                if (clearHistoryPending) {
                    clearHistoryPending = false;
                    view.clearHistory();
                }
                setVisibility(View.VISIBLE);
                for (LoadListener l : loadListeners) {
                    l.onLoaded(!loadFailed);
                }
                if (callback != null) {
                    callback.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors in subresources leave both the flag and the page as they are.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    if (errorPageEnabled) {
                        errorPageLoading = true;
                        view.loadDataWithBaseURL(null, ERROR_PAGE, "text/html", "utf-8", null);
                    }
                }
            }
        });
        // The modules are injected before any container is set, so onCreate gets a null container
        // here. setJsCallback calls onCreate again with the real container.
        webInterfaces.addAll(ComponentManager.Companion.getInstance().getWebInterfaces());
        for (WebInterface wi : webInterfaces) {
            inject(wi);
        }
    }

    private void inject(WebInterface wi) {
        addJavascriptObject(wi, null);
        wi.onCreate(this, jsContainer);
    }

    /** Adds a page module for this view (null: none) and the container its modules report to. */
    public void setJsCallback(WebInterface webInterface, InjectJsContainer container) {
        // Set before the loop and before the inject below, so every module, old and new, gets this
        // container. Modules already present get onCreate once more on each call.
        jsContainer = container;
        for (WebInterface wi : webInterfaces) {
            wi.onCreate(this, container);
        }
        if (webInterface != null) {
            webInterfaces.add(webInterface);
            inject(webInterface);
        }
    }

    public QuanWebView getWebView() {
        return this;
    }

    /** Loads a page; {@code clearHistory} drops the pages before it. */
    public void loadUrl(String url, boolean clearHistory) {
        // Read and reset in onPageFinished by whichever page finishes next.
        clearHistoryPending = clearHistory;
        loadUrl(url);
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public void enablePullToRefresh(boolean enabled) {
        pullToRefresh = enabled;
    }

    public void enableLoading(boolean enabled) {
        loadingEnabled = enabled;
    }

    public void enableErrorPage(boolean enabled) {
        errorPageEnabled = enabled;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // clampedY with scrollY 0 means the view was pulled past its top, and each such
        // over-scroll reloads the page.
        if (pullToRefresh && clampedY && scrollY == 0) {
            reload();
        }
    }

    public void addLoadListener(LoadListener listener) {
        loadListeners.add(listener);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Releases the page and its modules. */
    @Override
    public void destroy() {
        // The modules are told before the base view is torn down.
        for (WebInterface wi : webInterfaces) {
            wi.onDestroy(this);
        }
        super.destroy();
    }
}

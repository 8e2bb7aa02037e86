/*
 * Opens a web page in a WebView with JavaScript and DOM storage on. The url comes from the first
 * String extra starting with "http"; failing that, it is the intent's data string. Back steps
 * through the page history before leaving the activity.
 */
package com.telmeno.core.adcore.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmeno.core.adcore.base.views.base.BaseActivity;

// Shows a web page of an ad or a launch action; the url is the first http(s) string among the intent's extras.
public class CommonWebViewActivity extends BaseActivity {
    protected WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = findUrl();
        // Without a url the WebView stays empty.
        if (url != null) webView.loadUrl(url);
    }

    /**
     * Scans extras in Bundle key order, which is not a fixed order, so with two http strings
     * either may win. The prefix check matches both "http" and "https".
     */
    private String findUrl() {
        Bundle extras = getIntent().getExtras();
        // With no extras, or no matching extra, the data uri string is used, and it may be null.
        if (extras == null) return getIntent().getDataString();
        for (String key : extras.keySet()) {
            Object v = extras.get(key);
            if (v instanceof String && ((String) v).startsWith("http")) return (String) v;
        }
        return getIntent().getDataString();
    }

    @Override
    public void onBackPressed() {
        // Goes back in the page history first; the activity closes only when there is none.
        if (webView != null && webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}

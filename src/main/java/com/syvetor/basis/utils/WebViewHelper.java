/*
 * Applies one fixed set of WebView settings: JavaScript and DOM and database storage on, a wide
 * viewport fitted to the screen, default caching, mixed content in compatibility mode, and media
 * that may play without a tap.
 */
package com.syvetor.basis.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** The WebView settings every page of the app uses. */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    public static void applyDefaults(WebView webView) {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setDatabaseEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        s.setMediaPlaybackRequiresUserGesture(false);
    }
}

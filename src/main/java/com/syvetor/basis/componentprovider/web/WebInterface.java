package com.syvetor.basis.componentprovider.web;

import wendu.dsbridge.DWebView;

/** A JavaScript module that the app's web views inject (register it in the ComponentManager). */
public interface WebInterface {
    void onCreate(DWebView webView, InjectJsContainer container);

    void onDestroy(DWebView webView);
}

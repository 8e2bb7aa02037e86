/*
 * DSBridge DWebView that gets WebViewHelper's default settings whichever constructor is used,
 * since the one-argument form chains to the two-argument one.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syvetor.basis.utils.WebViewHelper;

import wendu.dsbridge.DWebView;

/** The app's web view: DSBridge bridge and the default settings. */
public class BaseWebView extends DWebView {
    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebViewHelper.applyDefaults(this);
    }

    /**
     * Runs a script and drops its result, because the callback is null.
     */
    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }
}

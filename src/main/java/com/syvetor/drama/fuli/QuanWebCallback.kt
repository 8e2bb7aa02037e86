package com.syvetor.drama.fuli

import android.webkit.WebView
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.web.view.QuanWebView

// The welfare page changes the user's balance: each finished page load refreshes the user data.
class QuanWebCallback : QuanWebView.Callback {
    override fun onPageStarted(view: WebView, url: String) {
        // nothing to do before the page has loaded
    }

    override fun onPageFinished(view: WebView, url: String) {
        DataCenter.getInstance().refreshUserInfo(null)
    }
}

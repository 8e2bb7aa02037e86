package com.syvetor.drama.review;

import android.webkit.JavascriptInterface;

/** Script bridge through which the page reports the text the user selected. */
public class ActionSelectInterface {

    private final SelectCallback callback;

    public ActionSelectInterface(SelectCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onTextSelected(String selectText) {
        if (callback != null) {
            callback.onTextSelected(selectText);
        }
    }

    public interface SelectCallback {
        void onTextSelected(String selectText);
    }
}

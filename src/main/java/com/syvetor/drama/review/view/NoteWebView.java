package com.syvetor.drama.review.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/** The web view of the note browser: text selection can be switched on and off. */
public class NoteWebView extends DWebView {

    private boolean selectable;

    public NoteWebView(Context context) {
        this(context, null);
    }

    public NoteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> !selectable);
    }

    /** Long-pressing selects text only while the page is selectable. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        setLongClickable(selectable);
        if (!selectable) {
            clearSelection();
        }
    }

    public void clearSelection() {
        evaluateJavascript("window.getSelection && window.getSelection().removeAllRanges()", null);
    }

    /** Adds a bridge object under the default namespace. */
    public void addJavascriptInterface(Object object) {
        addJavascriptObject(object, null);
    }
}

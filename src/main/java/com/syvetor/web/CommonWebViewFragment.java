/*
 * Fragment whose whole view is a QuanWebView built in code. onViewCreated loads the url argument
 * with history clearing, and onBackPressed walks back through the page history. onDestroyView
 * destroys the view and clears the field, so any later back press falls through to the host.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.web.view.QuanWebView;

/** A page of the app's web view: loads the "url" argument; the back key goes back in the page history. */
public class CommonWebViewFragment extends LayoutBaseFragment {
    public static final String KEY_URL = "url";

    public QuanWebView mQuanWebView;

    /**
     * No layout resource is given, because onCreateView below builds the view itself.
     */
    @Override
    protected int layoutResID() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mQuanWebView = new QuanWebView(inflater.getContext());
        return mQuanWebView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // A missing bundle or a missing url key loads nothing and leaves the view blank.
        String url = args == null ? null : args.getString(KEY_URL);
        if (url != null) {
            // Passing true clears the history once this page finishes, so back never returns past
            // it.
            mQuanWebView.loadUrl(url, true);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mQuanWebView != null && mQuanWebView.canGoBack()) {
            mQuanWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (mQuanWebView != null) {
            mQuanWebView.destroy();
            mQuanWebView = null;
        }
        super.onDestroyView();
    }
}

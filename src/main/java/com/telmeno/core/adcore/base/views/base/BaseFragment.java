/*
 * Inflates the layout a subclass names, keeps its root for lookups, and once the view exists calls
 * initView before initData, so data setup can rely on views already found.
 */
package com.telmeno.core.adcore.base.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

// Base of the ad core's fragments: inflates getLayoutId(), then calls initView() and initData().
public abstract class BaseFragment extends Fragment {
    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // False because the fragment manager attaches the view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Null before onCreateView runs; the cast is unchecked, so asking for the wrong view type
        // fails at the caller's assignment.
        return mRootView != null ? (T) mRootView.findViewById(id) : null;
    }
}

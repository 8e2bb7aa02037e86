/*
 * Shows one channel page inside the tab pager. onViewCreated reads the channel, the refresh flag
 * and the content position values from the arguments, then calls refreshData. If a content
 * fragment is already attached and a refresh runnable is stored, refreshData runs that runnable.
 * Otherwise it asks the content service for a content fragment, and the callback delivers the
 * fragment and a runnable to onDpFragmentLoaded. That method places the fragment in the
 * id_dp_content container and keeps the runnable for later refreshes.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

/**
 * A simple {@link Fragment} subclass.
 */
public class TabBaiduNewsItemFragment extends LayoutBaseFragment {

    /**
     * These keys are decoded once when the class loads. newInstance and onViewCreated both use
     * them, so written and read keys always match.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String channel;
    private String contentPosName;
    private String contentPosId;
    
    private boolean needRefresh;
    /**
     * This is recorded in showDpFragment even when this page is not added. refreshData still
     * checks isAdded before relying on it.
     */
    private Fragment dpFragment;
    private Runnable refreshFragmentRunnable;

    public TabBaiduNewsItemFragment() {
        // Required empty public constructor
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    /**
     * Ignoring the state handed in means a page rebuilt by the state pager adapter starts again
     * from its arguments and loads its content anew.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState savedState) {
        // 不保存状态
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, nothing is read or loaded, and the page stays empty.
        if (getArguments() == null) {
            return;
        }
        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);
        // On a fresh view dpFragment is still null, so this first call takes the load path.
        refreshData();

    }

    public static TabBaiduNewsItemFragment newInstance(String channle, boolean needRefresh, String contentPosName, String contentPosId) {
        Bundle args = new Bundle();
        args.putString(CHANNEL, channle);
        args.putBoolean(NEED_REFRESH, needRefresh);
        args.putString(CONTENT_POS_NAME, contentPosName);
        args.putString(CONTENT_POS_ID, contentPosId);
        TabBaiduNewsItemFragment fragment = new TabBaiduNewsItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void refreshData() {
        // All three conditions must hold to reuse the existing content. For example, a fragment
        // that is set but detached, or set with no runnable yet, triggers a new load instead.
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
        } else {
            // A null or empty channel skips the request, so the page shows nothing. Only
            // contentPosId is sent, not contentPosName.
            if (!TextUtils.isEmpty(channel)) {
                ComponentManager.Companion.getInstance().getContentService().loadContentFragment(getContext(), contentPosId, channel, needRefresh, 2, new TabBaiduNewsItemCallback(this));
            }
        }

    }

    /**
     * Called by the load callback. It returns null as the Unit value that the callback expects.
     */
    public Unit onDpFragmentLoaded(Fragment fragment, Runnable refreshFragmentRunnable) {
        showDpFragmentWithRunnable(fragment, refreshFragmentRunnable);
        return null;
    }

    private Unit showDpFragmentWithRunnable(Fragment fragment, Runnable refreshFragmentRunnable) {
        // The runnable is stored after the fragment is shown, so refreshData takes its refresh
        // path only once both are in place.
        showDpFragment(fragment);
        this.refreshFragmentRunnable = refreshFragmentRunnable;
        return null;
    }

    private void showDpFragment(Fragment dpFragment) {
        this.dpFragment = dpFragment;
        // Child transactions run only while this page is added. Otherwise the fragment is just
        // remembered in the field.
        if (this.isAdded()) {
            try {

                String d = StringDecoder.decode(new byte[]{}, new byte[]{});
                String b ;
                b = this + StringDecoder.decode(new byte[]{}, new byte[]{});
                // The replace swaps out any earlier content fragment in the container. Committing
                // now, while allowing state loss, applies the change at once, even after state has
                // been saved.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, dpFragment).commitNowAllowingStateLoss();
            } catch (Exception e) {
            }


        } else {

            if (this.getView() != null) {

            }
        }
    }

}

/*
 * Defers a subclass's data loading until the fragment's view and host activity both exist and its
 * user-visible hint is true. Creation can finish in either order, so the flags mViewCreate and
 * mActivityCreate record each step, and whichever callback runs second marks the proxy prepared.
 * The anonymous proxy holds the visible, prepared and fetch state and forwards its dispatch
 * callbacks to the abstract onVisible, onInvisible and lazyFetchData. setUserVisibleHint and
 * onResume feed hint changes into it, and most lifecycle overrides also report to the analytics
 * tracking helper.
 */
package com.telmeno.core.contentsdk.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public abstract class LazyLoadFragment extends Fragment {
    /**
     * Set when onViewCreated runs and never set back to false here, so a recreated view finds it
     * already true.
     */
    private boolean mViewCreate = false;
    private boolean mActivityCreate = false;

    /**
     * Created with the fragment, so its one-time fetch flag lasts for the whole fragment instance
     * rather than for each view.
     */
    private LazyLoadProxy lazyLoadProxyFragment = new LazyLoadProxy(this) {
        @Override
        public void dispatchVisible() {
            long startTime = System.currentTimeMillis();
            onVisible();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void dispatchInvisible() {
            long startTime = System.currentTimeMillis();
            onInvisible();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void dispatchLazyFetch() {
            long startTime = System.currentTimeMillis();
            lazyFetchData();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        mActivityCreate = true;
        // Covers the order where the view was created first; markPrepared only sets a flag, so
        // nothing is dispatched until the next hint change, such as the one onResume replays.
        if (mViewCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs at most once per fragment instance, on the first hint change that finds the proxy
     * prepared with a true hint.
     */
    @Keep
    public abstract void lazyFetchData();

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        // Replays a true hint so the proxy can dispatch after preparation. For example, a hint set
        // to true before the view existed found prepared false and fetched nothing; this call goes
        // through the setUserVisibleHint override below, which now finds prepared true, calls
        // onVisible and does the first fetch.
        lazyLoadProxyFragment.propagateVisibleHint();
        FragmentTrackHelper.trackFragmentResume(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        mViewCreate = true;
        // Mirror of the check in onActivityCreated, for when the activity was created first.
        if (mActivityCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // Runs after super so that getUserVisibleHint, which the proxy reads, already returns the
        // new value.
        lazyLoadProxyFragment.onUserVisibleHintChanged();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Can run again on every onResume while the hint stays true, not only when the hint first
     * turns true.
     */
    @Keep
    public abstract void onVisible();

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // Hide and show transactions reach only the tracking helper here; they do not call
        // onVisible or onInvisible.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called whenever the hint turns false, even before the proxy is prepared, unlike onVisible.
     */
    @Keep
    public abstract void onInvisible();

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        // Pausing reports to tracking only and does not call onInvisible.
        FragmentTrackHelper.trackFragmentPause(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

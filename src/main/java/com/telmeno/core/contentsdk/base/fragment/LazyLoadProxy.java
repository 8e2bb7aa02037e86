/*
 * Turns a fragment's user-visible hint, together with a prepared flag, into visible, invisible and
 * one-time fetch callbacks that a subclass supplies. The owner calls markPrepared once it is
 * ready, onUserVisibleHintChanged after each hint change, and propagateVisibleHint to replay a
 * true hint. The hint is read back from the fragment rather than passed in.
 */
package com.telmeno.core.contentsdk.base.fragment;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;

public abstract class LazyLoadProxy {

    private Fragment fragment;

    /**
     * Last hint seen by onUserVisibleHintChanged; starts false.
     */
    private Boolean userVisible = false;

    protected Boolean prepared = false;
    /**
     * Cleared after the first fetch and never set back, so dispatchLazyFetch runs at most once per
     * proxy.
     */
    protected Boolean needFetch = true;

    public LazyLoadProxy(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract void dispatchVisible();

    public abstract void dispatchInvisible();

    public abstract void dispatchLazyFetch();

    // Fetches data once, when the fragment is both prepared and visible to the user.
    private void fetchIfReady() {
        long startTime = System.currentTimeMillis();
        // All three must hold, so a fetch waits for both preparation and a true hint, in either
        // order.
        if (prepared && userVisible && needFetch) {
            dispatchLazyFetch();
            needFetch = false;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444172L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void propagateVisibleHint() {
        long startTime = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            // Only a true hint is replayed. Reaching onUserVisibleHintChanged relies on the
            // fragment's setUserVisibleHint override forwarding to it, as LazyLoadFragment does.
            fragment.setUserVisibleHint(true);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPrepared() {
        long startTime = System.currentTimeMillis();
        // Dispatches nothing itself; a later hint change is needed before any callback runs.
        prepared = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onUserVisibleHintChanged() {
        long startTime = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            userVisible = true;
            if (prepared) {
                // Visible dispatch needs preparation, but invisible dispatch below does not.
                dispatchVisible();
            }
            fetchIfReady();
        } else {
            userVisible = false;
            dispatchInvisible();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Sets out a content fragment for this scene that can handle back presses, be destroyed, give the
 * host an AndroidX Fragment to show and take an ExtraFunction. SimpleXiaomanFragment is a
 * placeholder implementation. It ignores the loading state and the extra function, reports every
 * back press as unhandled, and hands out a new, empty Fragment on each request.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentFragment;
import com.telmeno.core.contentsdk.base.LoadingState;

public interface XiaomanFragment extends ContentFragment {

    /**
     * The placeholder returns false on every call.
     */
    boolean backPressed();

    void destroy();

    /**
     * The host uses this to place the view in its own fragment manager.
     */
    Fragment getNativeFragment();

    void setExtraFunction(ExtraFunction extraFunction);

    /**
     * Keeps no state, so destroy has nothing to release.
     */
    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment {
        /**
         * The new loading state is not stored or shown.
         */
        @Override
        public void setLoading(LoadingState new_state) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean backPressed() {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Always false, so the host never sees a back press as consumed here.
            return false;
        }

        @Override
        public void destroy() {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment getNativeFragment() {
            long startTime = System.currentTimeMillis();
            // Not cached, so two calls give two distinct empty fragments. A host that adds the
            // result each time will stack copies.
            Fragment fragment = new Fragment();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        /**
         * The given ExtraFunction is discarded, so nothing set here is ever called.
         */
        @Override
        public void setExtraFunction(ExtraFunction extraFunction) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

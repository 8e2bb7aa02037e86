/*
 * Groups the Kuaishou drama page types; the private constructor means it is never instantiated.
 * PageListener and VideoListener are adapters: an implementer writes the SDK-named methods, and
 * default methods route the generic PageEnterListener and VideoPlayListener calls to them.
 * InteractListener lets a page ask whether an episode is locked, and lets the app run a reward ad
 * and report back through RewardCallback.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Types of the Kuaishou drama pages: the page handle and its listeners. */
public final class GZKsContentPage {
    private GZKsContentPage() {
    }

    /** A page of the Kuaishou SDK; add its fragment to show it. */
    public interface ContentPageHolder {
        /**
         * Callers show the page by adding this fragment themselves.
         */
        Fragment getFragment();
    }

    public interface KsContentPage2 extends ContentPageHolder {
    }

    /**
     * Each callback receives the KsContentItem of the episode concerned.
     */
    public interface PageEnterListener {
        void onEnter(KsContentItem item);

        void onLeave(KsContentItem item);

        void onPause(KsContentItem item);

        void onResume(KsContentItem item);
    }

    /** {@link PageEnterListener} with the SDK's method names. */
    public interface PageListener extends PageEnterListener {
        void onPageEnter(KsContentItem item);

        void onPageLeave(KsContentItem item);

        void onPagePause(KsContentItem item);

        void onPageResume(KsContentItem item);

        /**
         * Overriding onEnter as well as onPageEnter bypasses this routing.
         */
        @Override
        default void onEnter(KsContentItem item) {
            onPageEnter(item);
        }

        @Override
        default void onLeave(KsContentItem item) {
            onPageLeave(item);
        }

        @Override
        default void onPause(KsContentItem item) {
            onPagePause(item);
        }

        @Override
        default void onResume(KsContentItem item) {
            // The generic name maps onResume to onPageResume; the other three follow the same
            // pattern.
            onPageResume(item);
        }
    }

    public interface VideoPlayListener {
        void onPlayStart(KsContentItem item);

        void onPlayPaused(KsContentItem item);

        void onPlayResumed(KsContentItem item);

        void onPlayCompleted(KsContentItem item);

        /**
         * what and extra are passed unchanged by VideoListener.
         */
        void onPlayError(KsContentItem item, int what, int extra);
    }

    /** {@link VideoPlayListener} with the SDK's method names. */
    public interface VideoListener extends VideoPlayListener {
        void onVideoPlayStart(KsContentItem item);

        void onVideoPlayPaused(KsContentItem item);

        void onVideoPlayResume(KsContentItem item);

        void onVideoPlayCompleted(KsContentItem item);

        void onVideoPlayError(KsContentItem item, int what, int extra);

        @Override
        default void onPlayStart(KsContentItem item) {
            onVideoPlayStart(item);
        }

        @Override
        default void onPlayPaused(KsContentItem item) {
            onVideoPlayPaused(item);
        }

        @Override
        default void onPlayResumed(KsContentItem item) {
            // The names differ here: onPlayResumed maps to onVideoPlayResume, without the "d".
            onVideoPlayResume(item);
        }

        @Override
        default void onPlayCompleted(KsContentItem item) {
            onVideoPlayCompleted(item);
        }

        @Override
        default void onPlayError(KsContentItem item, int what, int extra) {
            onVideoPlayError(item, what, extra);
        }
    }

    /** Locked episodes: the page asks whether one is locked and has the app unlock it (reward ad). */
    public interface InteractListener {
        /**
         * One of its two methods reports the outcome: onRewardArrived on success, or onRewardFail
         * with an error code.
         */
        interface RewardCallback {
            void onRewardArrived();

            void onRewardFail(int code);
        }

        boolean isEpisodeLocked(KsContentItem item);

        /**
         * The callback reports back to the page after the ad, with the reward or the failure.
         */
        void showAdIfNeeded(Activity activity, KsContentItem item, RewardCallback callback);
    }

    /** A drama picked on a catalogue page. */
    public interface TubeInteractListener {
        void onTubeClick(KsDramaKey key);
    }

    /**
     * Adds no members; it is the listener type createKsContentPage takes.
     */
    public interface ContentPageListener extends TubeInteractListener {
    }
}

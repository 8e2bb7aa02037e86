/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: the play page of one tube. Its fragment shows an empty view; once shown it
   enters the current episode and plays it (asking the tube page's PageInteractListener about locked episodes). */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;

public class KsContentPage {
    final KsTubePage tubePage;
    final KSTubeChannelData tube;
    private PageListener pageListener;
    private VideoListener videoListener;
    private final Page fragment = new Page();
    int episode = 1;

    KsContentPage(KsTubePage tubePage, KSTubeChannelData tube) { this.tubePage = tubePage; this.tube = tube; fragment.page = this; }

    public void setPageListener(PageListener l) { pageListener = l; }
    public void setVideoListener(VideoListener l) { videoListener = l; }
    public Fragment getFragment() { return fragment; }

    ContentItem item() {
        ContentItem it = new ContentItem();
        // The item is built from the tube with the episode fixed at 1 and the duration at 60000
        // ms; the SDK describes the video actually playing.
        it.id = tube.tubeId + "_" + episode;
        it.position = episode - 1;
        it.videoDuration = 60_000L;
        TubeData d = new TubeData();
        d.tubeId = tube.tubeId; d.authorId = tube.authorId; d.playCount = tube.playCount;
        d.tubeName = tube.tubeName; d.authorName = tube.authorName; d.coverUrl = tube.coverUrl;
        d.totalEpisodeCount = tube.totalEpisodeCount; d.freeEpisodeCount = tube.freeEpisodeCount;
        d.unlockEpisodeCount = tube.unlockEpisodeCount; d.isFinished = tube.isFinished;
        d.episodeNumber = episode;
        d.isLocked = episode > tube.freeEpisodeCount && tube.freeEpisodeCount > 0;
        it.tubeData = d;
        return it;
    }

    void shown() {
        ContentItem it = item();
        if (pageListener != null) pageListener.onPageEnter(it);
        KsTubePage.PageInteractListener lock = tubePage.interactListener;
        if (lock != null && lock.isEpisodeLocked(it)) lock.showAdIfNeeded(fragment.getActivity(), it, () -> play(it));
        else play(it);
    }

    private void play(ContentItem it) { if (videoListener != null) videoListener.onVideoPlayStart(it); }

    public static class ContentItem {
        public String id;
        public int position;
        public long videoDuration;
        public TubeData tubeData;
    }

    public static class TubeData extends KSTubeChannelData {
        public int episodeNumber;
        public boolean isLocked;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);
        void onPageResume(ContentItem item);
        void onPagePause(ContentItem item);
        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);
        void onVideoPlayPaused(ContentItem item);
        void onVideoPlayResume(ContentItem item);
        void onVideoPlayCompleted(ContentItem item);
        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public static class Page extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onViewCreated(View view, Bundle state) { if (page != null) page.shown(); }

        @Override
        public void onPause() {
            super.onPause();
            // Only page enter, page pause and play start are ever reported here; resume, leave and
            // the other video events the SDK sends are never called.
            if (page != null && page.pageListener != null) page.pageListener.onPagePause(page.item());
        }
    }
}

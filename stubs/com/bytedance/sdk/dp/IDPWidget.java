/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: a content widget. Its fragment shows an empty view; once shown it reports
   refresh events (news, draw) or plays the current episode (drama detail, see IDPDramaListener). */
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Its fragment shows an empty FrameLayout; creating its view calls refresh(), which fires the
 * refresh events at once and, for a drama, plays the current episode with no video; canBackPress
 * always gives true, scrollToTop does nothing and seekTo ignores its position.
 */
public class IDPWidget {
    DPDrama drama;
    IDPDramaListener dramaListener;
    IDPDrawListener drawListener;
    IDPNewsListener newsListener;
    int index;
    private final Page fragment = new Page();

    IDPWidget() { fragment.widget = this; }

    public Fragment getFragment() { return fragment; }
    public boolean canBackPress() { return true; }
    public void backRefresh() { refresh(); }
    public void scrollToTop() {}
    public void destroy() { fragment.widget = null; }
    public int getCurrentDramaIndex() { return index; }
    public void setCurrentDramaIndex(int i) { index = i; if (fragment.getView() != null) play(); }
    public void setCurrentPage(int page) { index = page; if (drawListener != null) drawListener.onDPPageChange(page); }
    public void seekTo(long positionMs) { if (dramaListener != null) dramaListener.onDPVideoContinue(map()); }

    public void refresh() {
        if (newsListener != null) { newsListener.onDPRefreshStart(); newsListener.onDPRefreshFinish(); }
        if (drawListener != null) { drawListener.onDPRefreshFinish(); drawListener.onDPPageChange(index); }
        if (drama != null) play();
    }

    private Map<String, Object> map() {
        Map<String, Object> m = new HashMap<>();
        m.put("index", index);
        if (drama != null) { m.put("drama_id", drama.id); m.put("total", drama.total); }
        return m;
    }

    private void play() {
        IDPDramaListener l = dramaListener;
        if (l == null) return;
        Map<String, Object> m = map();
        l.onDPPageChange(index, m);
        if (l.isNeedBlock(drama, index, m)) l.showAdIfNeeded(drama, () -> l.onDPVideoPlay(m), m);
        else l.onDPVideoPlay(m);
    }

    public static class Page extends Fragment {
        IDPWidget widget;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onViewCreated(View view, Bundle state) {
            if (widget != null) widget.refresh();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (widget != null && widget.dramaListener != null) widget.dramaListener.onDPVideoPause(widget.map());
        }
    }
}

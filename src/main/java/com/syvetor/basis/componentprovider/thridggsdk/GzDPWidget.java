package com.syvetor.basis.componentprovider.thridggsdk;

import androidx.fragment.app.Fragment;

/** A drama detail (player) widget of the content SDK. */
public interface GzDPWidget {
    Fragment getFragment();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void seekTo(int index, long position);

    boolean canBackPress();

    void backRefresh();

    void refresh();

    void scrollToTop();

    void destroy();
}

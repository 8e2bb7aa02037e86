package com.syvetor.drama.web;

import com.syvetor.basis.componentprovider.web.InjectJsContainer;

import java.util.List;

// Messages from the floating page to its container: which areas take touches, and whether it takes the back key.
public interface DisableTouchAreaListener extends InjectJsContainer {
    void onDisableTouchAreas(List<DisableTouchAreaBean> list);

    void enableOnBackPressed(boolean enableOnBackPressed);
}

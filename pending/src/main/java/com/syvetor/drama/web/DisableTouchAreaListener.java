package com.syvetor.drama.web;

import java.util.List;

// Messages from the floating page: which areas take touches, and whether it takes the back key.
public interface DisableTouchAreaListener {
    void onDisableTouchAreas(List<DisableTouchAreaBean> list);

    void enableOnBackPressed(boolean enableOnBackPressed);
}

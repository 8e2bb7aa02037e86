package com.telmeno.core.adcore.core;

import android.content.Context;

// Name of AdConfigHolder's context getter used by AdConfigManager.
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return AdConfigHolder.getContext();
    }
}

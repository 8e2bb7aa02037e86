package com.syvetor.basis.componentprovider.cache.bean;

import android.app.Activity;

/** What the start hands to the SDK service: the main activity. */
public class ActivityConfig {
    public Class<? extends Activity> mainActivityClass;
}

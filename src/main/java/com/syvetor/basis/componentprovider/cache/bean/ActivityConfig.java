package com.syvetor.basis.componentprovider.cache.bean;

import android.app.Activity;

/** What the start hands to the SDK service: the main activity and the ad SDK's product keys. */
public class ActivityConfig {
    public Class<? extends Activity> mainActivityClass;
    public String productId;
    public String appKey;
    public String appSecret;
}

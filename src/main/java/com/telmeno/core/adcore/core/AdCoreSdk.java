package com.telmeno.core.adcore.core;

import android.content.Context;

// Name of AdCore used by the Sigmob report client.
public final class AdCoreSdk {
    private AdCoreSdk() {
    }

    public static Context getContext() {
        return AdCore.getContext();
    }

    public static AdCore.OaidHelper getDeviceIdProvider() {
        return AdCore.getOaidHelper();
    }
}

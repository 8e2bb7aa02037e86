package com.telmeno.core.adcore.core;

import android.content.Context;

// Short name of AdConfigHolder used by the GDT bidding requests; also gives the device OAID.
public final class AdCore {
    private static final OaidHelper OAID_HELPER = new OaidHelper();

    private AdCore() {
    }

    public static Context getContext() {
        return AdConfigHolder.getContext();
    }

    public static OaidHelper getOaidHelper() {
        return OAID_HELPER;
    }

    // Keeps the device OAID once some SDK reports it.
    public static final class OaidHelper {
        private static final String PREFS = "adcore_device";

        public String getOaid() {
            Context context = getContext();
            return context == null ? "" : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("oaid", "");
        }

        public void setOaid(String oaid) {
            Context context = getContext();
            if (context != null) context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("oaid", oaid).apply();
        }
    }
}

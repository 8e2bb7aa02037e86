/*
 * Counts shows per position per day in a private preferences file, with keys built from the date
 * and the position id. A load may go on while today's count stays under the position's show limit.
 * Counts from past days stay stored but are no longer read once the date changes.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdConfigHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Daily show limits of the ad positions.
public final class AdLoaderManager {
    private static final String PREFS = "adcore_show_counts";

    private AdLoaderManager() {
    }

    /** The position may load: its daily show limit (when it has one) is not reached. */
    public static boolean checkLoadState(String positionId, String sessionId, PositionConfigBean config) {
        // A missing config, or a limit of zero or less, means no limit. Example: with limit 3 and
        // 3 shows today, 3 < 3 is false, so the load is refused.
        if (config == null || config.getShowLimit() <= 0) return true;
        return shownToday(positionId) < config.getShowLimit();
    }

    public static void recordShow(String positionId) {
        SharedPreferences prefs = prefs();
        if (prefs == null || positionId == null) return;
        // The key is the device-local date as yyyyMMdd_ followed by the id, so each new day starts
        // a fresh count at zero.
        String key = today() + positionId;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    private static int shownToday(String positionId) {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt(today() + positionId, 0);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd_", Locale.US).format(new Date());
    }

    private static SharedPreferences prefs() {
        Context context = AdConfigHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // Position a loader belongs to.
    public static class LoaderInfo {
        public String positionId;
    }
}

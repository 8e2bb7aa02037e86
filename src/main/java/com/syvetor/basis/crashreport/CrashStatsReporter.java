/*
 * Keeps three counters in a singleton. Its methods are synchronized, so concurrent network
 * callbacks do not lose increments. recordResponse only counts. The two error methods also log the
 * running count with the url and the status or error, for example "server error #3 <url> <status>"
 * on the third server error.
 */
package com.syvetor.basis.crashreport;

import org.json.JSONObject;

/** Counts server answers (success, server error, failure) and logs the failing ones. */
public final class CrashStatsReporter {
    private static final CrashStatsReporter INSTANCE = new CrashStatsReporter();
    private static final String TAG = "NetStats";
    private int responses;
    private int serverErrors;
    private int failures;

    private CrashStatsReporter() {
    }

    public static CrashStatsReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void recordResponse(String url, String body, JSONObject status) {
        // The url, body and status are not kept; only the count changes.
        responses++;
    }

    public synchronized void recordServerError(String url, String body, JSONObject status) {
        serverErrors++;
        Logger.log(TAG, "server error #" + serverErrors + " " + url + " " + status);
    }

    public synchronized void recordFailure(String url, String error) {
        failures++;
        Logger.log(TAG, "failure #" + failures + " " + url + " " + error);
    }
}

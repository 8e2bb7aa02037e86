/*
 * Sends the events raised by the statistics code to the statistics reporter, and fires tracking
 * URLs as network requests.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.base.net.BaseNetworkController;

import unnamed.LogUtils;
import unnamed.StatisticsReporter;

import org.json.JSONObject;

// Where StatisticsManager's events go: the statistics reporter (filter, store, upload) and tracking URLs (GET).
public class StatisticsEventStore {
    private final Context context;

    public StatisticsEventStore(Context context) {
        // Keeps the application context so the store outlives any Activity it was created from; it
        // falls back to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void trackEvent(String eventName, JSONObject properties) {
        StatisticsReporter.getInstance(context).report(eventName, properties);
    }

    public void requestUrl(String url) {
        // A failed request is only logged; it is not retried and the caller is not told.
        BaseNetworkController.with(context).url(url)
                .fail(error -> LogUtils.error(null, "tracking url failed: " + error))
                .build().execute();
    }
}

package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.telmeno.core.base.net.BaseNetworkController;

import org.json.JSONObject;

import unnamed.DelayedFlusher;
import unnamed.EventSink;
import unnamed.LogUtils;
import unnamed.StatConfig;

// Statistics events go into the event store (DelayedFlusher); stored batches are posted to the statistics server.
public class StatCacheNetController extends BaseNetworkController implements EventSink, StatConfig {
    private final DelayedFlusher flusher;

    public StatCacheNetController(Context context) {
        super(context);
        flusher = new DelayedFlusher(this);
    }

    @Override
    protected String getFunName() {
        return "stat-service";
    }

    @Override
    public void report(String eventName, JSONObject properties) {
        flusher.report(eventName, properties);
    }

    @Override
    public void flush() {
        flusher.flush();
    }

    @Override
    public void send(JSONObject payload) {
        requestBuilder().url(getUrl("api/stat/upload")).json(payload).method(1)
                .success(response -> LogUtils.info(null, "statistics uploaded"))
                .fail(error -> LogUtils.error(null, "statistics upload failed: " + error))
                .build().request();
    }
}

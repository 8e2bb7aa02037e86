package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

// Hands the SDK's statistics events to the registered third-party statistics channels.
public class StatisticsUploader {
    private static final StatisticsUploader INSTANCE = new StatisticsUploader();
    private final List<IThirdPartyStatistics> channels = new CopyOnWriteArrayList<>();

    StatisticsUploader() {
    }

    public static StatisticsUploader getInstance() {
        return INSTANCE;
    }

    public void register(IThirdPartyStatistics channel) {
        if (channel != null && !channels.contains(channel)) channels.add(channel);
    }

    /** Registers a channel class by creating it (a class without a no-argument constructor is skipped). */
    public void register(Class<? extends IThirdPartyStatistics> type) {
        try {
            register(type.getDeclaredConstructor().newInstance());
        } catch (Exception ignored) {
        }
    }

    public void execUpload(Context context, String eventName, JSONObject properties) {
        for (IThirdPartyStatistics channel : channels) {
            channel.execUpload(context, eventName, properties);
        }
    }
}

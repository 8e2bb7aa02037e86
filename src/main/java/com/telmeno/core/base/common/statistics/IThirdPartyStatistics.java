package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

// A third-party statistics channel that the SDK's events are also uploaded to.
public interface IThirdPartyStatistics {
    void execUpload(Context context, String eventName, JSONObject properties);
}

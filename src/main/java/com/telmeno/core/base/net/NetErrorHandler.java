package com.telmeno.core.base.net;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import unnamed.LogUtils;

// Logs a failed request and tells the user when the server gave a message or the network is down.
public final class NetErrorHandler {
    public static void handleError(Context context, VolleyError error) {
        if (error == null) {
            return;
        }
        LogUtils.error(null, "request failed: " + error);
        String msg = null;
        if (error instanceof StarbabaServerError) {
            msg = error.getMessage();
        } else if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            msg = "network unavailable";
        }
        if (context != null && msg != null && !msg.isEmpty()) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}

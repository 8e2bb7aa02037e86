/*
 * Runnable that sends one analytics event through SensorsDataManager, carrying the timestamp and
 * event code given at construction. run() skips the report when the timestamp is negative.
 * Otherwise reportEvent puts both values into a JSONObject under decoded keys, logs them, and
 * calls track. A JSONException while building the parameters is printed, and the event is then not
 * sent.
 */
package com.telmeno.core.common;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.SensorsDataManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtils;

public class EventReportTask implements Runnable{
    private final long timestamp;
    private final int eventCode;
    public EventReportTask(long timestamp, int eventCode) {
        this.timestamp = timestamp;
        this.eventCode = eventCode;
    }

    private void reportEvent(){
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), timestamp);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventCode);
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + timestamp + StringDecoder.decode(new byte[] {}, new byte[] {}) + eventCode);
            // track sits inside the try, so it runs only after both put calls have succeeded.
            SensorsDataManager.getInstance().track(StringDecoder.decode(new byte[] {}, new byte[] {}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // Only negative timestamps are skipped, so a timestamp of 0 is still reported.
        if (timestamp >= 0) {
            reportEvent();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}

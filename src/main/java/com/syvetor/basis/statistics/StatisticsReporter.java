/*
 * Sends permission-page events to the statistics service from ComponentManager. Each event carries
 * a JSON property object that is either empty or holds a single granted flag.
 */
package com.syvetor.basis.statistics;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Events of the permission page. */
public final class StatisticsReporter {
    private StatisticsReporter() {
    }

    private static void track(String event, String key, Object value) {
        JSONObject props = new JSONObject();
        try {
            // A null key means an event without properties; an empty object, not null, is still
            // sent.
            if (key != null) {
                props.put(key, value);
            }
        } catch (JSONException ignored) {
        }
        // The service is looked up on every call rather than kept, so it reflects whatever
        // ComponentManager holds at that moment.
        ComponentManager.getInstance().getStatisticsService().track(event, props);
    }

    public static void reportPermissionPageShown() {
        track("permission_page_show", null, null);
    }

    public static void reportPhoneStatePermissionShown() {
        track("permission_phone_state_show", null, null);
    }

    public static void reportStorageResult(boolean granted) {
        track("permission_storage_result", "granted", granted);
    }

    public static void reportPhoneStateResult(boolean granted) {
        track("permission_phone_state_result", "granted", granted);
    }

    public static void reportFinish(boolean granted) {
        track("permission_page_finish", "granted", granted);
    }
}

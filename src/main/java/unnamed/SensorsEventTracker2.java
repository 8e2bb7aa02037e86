/*
 * Sends analytics events for a membership goods page. buildGoodProperties makes the shared
 * properties, each of the entry, exit and show methods adds the page entry source and one fixed
 * pair, and sendSensorsEvent passes the result to the SensorsDataAPI singleton under one event
 * name. A JSONException while building ends that call without tracking anything.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策埋点
 */
public class SensorsEventTracker2 {

    /**
     * Starts from VipGiftTracker's properties for the goods and adds one fixed pair; the task
     * status constant and the commodity id are added only when goodConfig is non-null, so with a
     * null config those two keys are absent.
     */
    private static JSONObject buildGoodProperties(UserInfo.MemberInfo.MemberGoods goodConfig) throws JSONException {

        JSONObject properties = VipGiftTracker.buildEventProperties(goodConfig);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (goodConfig != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.taskStatusKey);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.commodityId);
        }

        return properties;
    }

    public static void trackGoodPageEntry(UserInfo.MemberInfo.MemberGoods goodConfig, String activityPageEntry) {
        // The three trackers differ only in their fixed pair and the order of their puts; if a
        // decoded key matches one already set, the later put overwrites it.
        try {
            JSONObject properties = buildGoodProperties(goodConfig);
            // With Android's org.json, putting a null activityPageEntry removes that key rather
            // than storing null.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityPageEntry);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendSensorsEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackGoodPageExit(UserInfo.MemberInfo.MemberGoods goodConfig, String activityPageEntry) {
        try {
            JSONObject properties = buildGoodProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityPageEntry);
            sendSensorsEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackGoodPageShow(UserInfo.MemberInfo.MemberGoods goodConfig, String activityPageEntry) {
        try {
            JSONObject properties = buildGoodProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityPageEntry);
            sendSensorsEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * All three trackers share this event name, so the fixed pair they add is what tells the
     * events apart. In debug builds it also pretty-prints the properties with JsonUtils.formatJson
     * and appends them to a decoded prefix in a local string.
     */
    private static void sendSensorsEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        if (com.syvetor.basis.utils.AppContextHolder.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            s += JsonUtils.formatJson(properties.toString());
        }
    }
}

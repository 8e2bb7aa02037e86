/*
 * Builds analytics properties for push notifications and sends them through the shared
 * SensorsDataAPI instance. Each public method starts from buildEventJson, which sets a state name,
 * a numeric state value and one fixed key-value pair. It then adds the push headline, subtitle,
 * optional element content and session id before passing the object to sendEvent.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description  : 神策事件埋点工具类</p>
 *
 */

public class EventTracker {
    /**
     * 上报神策日志
     *
     * @param pushHeadline 推送标题
     * @param pushSubtitle 推送副标题
     * @param sessionId    pushSession的id
     */
    public static void trackPushEvent(String pushHeadline, String pushSubtitle, String sessionId) {
        try {
            // State value 1 separates these events from trackPushElementEvent's value 2; a
            // JSONException from any put drops the event without sending it.
            JSONObject properties = buildEventJson(1, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sessionId);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * A new object is built on each call, so properties never carry over from one event to the
     * next.
     */
    private static JSONObject buildEventJson(int activityStateValue, String activityState) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return properties;
    }


    /**
     * 上报神策日志
     *
     * @param pushHeadline   推送标题
     * @param pushSubtitle   推送副标题
     * @param elementContent 元素内容
     * @param sessionId      pushSession的id
     */
    public static void trackPushElementEvent(String pushHeadline, String pushSubtitle, String elementContent, String sessionId) {
        try {
            // Same as trackPushEvent but with state value 2 and an extra element-content property
            // added before the session id.
            JSONObject properties = buildEventJson(2, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elementContent);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sessionId);
            sendEvent(properties);
        } catch (JSONException e) {

        }
    }

    private static void sendEvent(final JSONObject properties) {
        // Every event is tracked under one event name, so the push kind is told apart only by the
        // state properties that buildEventJson sets.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        if (AppContextHolder.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String log = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(properties.toString());
        }
    }
}

/*
 * Builds analytics event properties and sends them through one shared path. Each public track
 * method starts from buildBaseProperties, which copies fields from the user info cached in
 * DataCenter. It then adds an integer event code (1 to 4) plus its own values and hands the object
 * to sendEvent. All property keys and the event name come from StringDecoder. A JSONException from
 * any put is swallowed before sendEvent runs, so a failed build sends nothing.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点跟踪管理类
 */
public class AnalyticsTracker {

    /**
     * 追踪搜索结果
     */
    public static void trackSearchResult(String keyword, String source, int resultCount) {
        try {
            JSONObject properties = buildBaseProperties();
            // Fixed code 4 marks this event; trackPageView, trackVideoStart and trackSearchClick
            // put 1, 2 and 3 at the matching step.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyword);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            // resultCount goes in as a JSON number, so a search with zero results still produces
            // an event.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCount);

            sendEvent(properties);
        } catch (JSONException e) {
            // 忽略JSON异常
        }
    }

    /**
     * 页面浏览事件（类型 1）
     */
    public static void trackPageView() {
        try {
            JSONObject properties = buildBaseProperties();
            // This event carries only the base properties plus its code and one fixed string
            // value.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            sendEvent(properties);
        } catch (JSONException e) {
            // 忽略JSON异常
        }
    }

    /**
     * 构建基本埋点属性
     */
    private static JSONObject buildBaseProperties() throws JSONException {
        // A fresh object is built per call, so events never share properties with each other.
        JSONObject properties = new JSONObject();

        // With no cached info the object stays empty and events carry only their own fields. Each
        // nested part is checked separately, so a missing balance or statistics block drops just
        // that one property.
        UserInfo dramaInfo = DataCenter.COMPANION.getInstance().getCachedDramaInfo();
        if (dramaInfo != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.currMovieTicket);

            if (dramaInfo.balanceInfo != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.balanceInfo.balance);
            }
            if (dramaInfo.statisticalData != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.statisticalData.count);
            }
        }
        return properties;
    }

    /**
     * 追踪搜索事件
     */
    public static void trackSearchClick(String keyword, String source) {
        try {
            JSONObject properties = buildBaseProperties();
            // Same shape as trackSearchResult without the result count, tagged with code 3.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyword);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);

            sendEvent(properties);
        } catch (JSONException e) {
            // 忽略JSON异常
        }
    }

    /**
     * 页面浏览事件（类型 2）
     */
    public static void trackVideoStart() {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
            // 忽略JSON异常
        }
    }


    /**
     * 发送埋点事件
     */
    private static void sendEvent(final JSONObject properties) {
        // Every event in this class goes through this single track call; the kinds are told apart
        // only by their properties.
        SensorsDataAPI.sharedInstance()
                .track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        // 调试模式下格式化埋点数据
        if (AppContextHolder.isDebug()) {
            String tag =  StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}

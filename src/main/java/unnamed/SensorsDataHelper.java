/*
 * Builds one analytics event at a time and sends it to one of two back ends. createEvent hands out
 * an EventBuilder whose properties start with device info from StatsReporter; callers then chain
 * put and the scene or content setters, which all write into that builder's single JSONObject.
 * flush, send and track pass the event to SensorsDataManager through trackInternal, while report
 * sends it to StatisticsManager instead. Both paths log the event first when Logger is enabled.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.utils.JsonUtils2;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.SensorsDataManager;
import com.telmeno.core.statistics.StatisticsManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报：拼装属性后上报到神策或统计服务
 */
public final class SensorsDataHelper {
    private static final String moduleName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Lazily fetched by trackInternal on the first flush and reused after that.
     */
    private static SensorsDataManager sensorsManager;

    /**
     * @param eventName 上报事件ID
     * @return 拼接数据属性
     */
    public static EventBuilder createEvent(String eventName) {
        return new EventBuilder(eventName);
    }

    /**
     * Holds the event name and its growing property object; each finishing call sends whatever has
     * been put so far.
     */
    public static class EventBuilder {
        private final String eventName;
        private final JSONObject properties;

        EventBuilder(String eventName) {
            this.eventName = eventName;
            this.properties = new JSONObject();
            // Runs before the caller can put anything, so a caller's put with the same key later
            // overwrites the device value.
            StatsReporter.reportDeviceInfo(this);
        }

        /**
         * 拼装自定义参数
         *
         * @param key   属性key
         * @param value 属性value
         */
        public EventBuilder put(@NonNull String key, @Nullable Object value) {
            // Empty keys and null values are dropped without a log, so put(key, null) never
            // removes or blanks an earlier value for that key.
            if (TextUtils.isEmpty(key) || value == null) {
                return this;
            }
            try {
                // JSONObject.put throws for non-finite doubles such as NaN; the error is logged
                // and the builder carries on without that key.
                properties.put(key, value);
            } catch (JSONException e) {
                Logger.logThrowableSilently(e);
            }
            return this;
        }

        /**
         * 从场景配置统计配置拼接参数
         */
        public EventBuilder withScene(@Nullable SceneConfig config) {
            if (config == null) {
                return this;
            }
            StatsReporter.reportSceneConfig(this, config);
            return this;
        }

        public EventBuilder withContentConfig(@Nullable ContentConfig config) {
            if (config == null) {
                return this;
            }
            StatsReporter.reportContentConfig(this, config);
            return this;
        }

        /**
         * This and setData are aliases of withContentConfig, as withConfig is of withScene.
         */
        public EventBuilder setContentConfig(@Nullable ContentConfig config) {
            return withContentConfig(config);
        }

        public EventBuilder setData(@Nullable ContentConfig config) {
            return withContentConfig(config);
        }

        public EventBuilder withConfig(@Nullable SceneConfig config) {
            return withScene(config);
        }

        public EventBuilder putLong(@NonNull String key, long value) {
            // The long is boxed to a Long and stored as a JSON number.
            return put(key, value);
        }

        /**
         * send and track both just call flush, so all three go to the same back end.
         */
        public void send() {
            flush();
        }

        public void track() {
            flush();
        }

        public void flush() {
            // The debug string and its JSON formatting are only built when logging is on.
            if (Logger.isEnabled()) {
                final String data = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + properties.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils2.formatJson(data));
            }
            trackInternal(eventName, properties);
        }

        public void report() {
            if (Logger.isEnabled()) {
                final String data = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + properties.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils2.formatJson(data));
            }
            // Unlike flush, this skips SensorsDataManager and uses the StatisticsManager bound to
            // the context from AdConfigHolder.
            StatisticsManager.getInstance(AdConfigHolder.getContext()).dispatchEvent(eventName, properties);
        }

    }

    private static void trackInternal(String eventName, JSONObject properties) {
        JSONObject sensorsProperties = properties;
        // Checks again inside the lock so threads racing on the first event fetch the instance
        // once.
        if (sensorsManager == null) {
            synchronized (SensorsDataHelper.class) {
                if (sensorsManager == null) {
                    sensorsManager = SensorsDataManager.getInstance();
                }
            }
        }
        // The builder's own JSONObject is passed as is, with nothing added or removed here.
        sensorsManager.track(eventName, sensorsProperties);
    }
}

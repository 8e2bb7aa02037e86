/*
 * Collects analytics events, builds JSON payloads for them and routes them through one dispatch
 * point that either holds them in memory or hands them to a persistent event store. A lazily
 * created, process-wide instance owns the application context, the event store and the in-memory
 * list of held events. Most report methods fill a JSONObject under fixed keys and pass it to
 * dispatchEvent, which checks the scene-ad service's AndroidId switch on every call; events held
 * while that switch is on are replayed later by flushCache(false). Ad request, load, error,
 * impression and close reports go unchanged to AdStatisticsReporter, and tracking URLs are stamped
 * and fetched through the event store.
 */
package com.telmeno.core.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleServiceLoader;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;
import unnamed.LogUtils;
import unnamed.StatisticsFactory;
import unnamed.StatisticsUploader;

public class StatisticsManager {

    /**
     * Holds the application context rather than the caller's context, so the long-lived singleton
     * does not keep an Activity reachable.
     */
    private Context appContext;

    /**
     * 禁用 AndroidId 期间暂存的事件，之后统一上报
     */
    private class CachedEvent {
        /**
         * Both fields go back to dispatchEvent unchanged on replay; payload can be null when the
         * event came from reportNullEvent, or from reportMap with a null map.
         */
        String eventName;
        JSONObject payload;
        public CachedEvent(String eventName, JSONObject payload) {
            this.eventName = eventName;
            this.payload = payload;
        }
    }

    /**
     * Created once by getInstance and shared by every caller for the rest of the process.
     */
    private static StatisticsManager instance = null;
    /**
     * Receives events when the AndroidId switch is off, and also fetches the stamped URLs built by
     * reportTrackingUrl.
     */
    private com.telmeno.core.statistics.StatisticsEventStore eventStore;

    /**
     * Stays null until the first event is held; cacheEvent creates it on demand, and flushCache
     * checks for null before replaying.
     */
    private List<CachedEvent> cachedEvents;

    /**
     * Private so that instances come only from getInstance; only the context passed by the first
     * caller is ever used.
     */
    private StatisticsManager(Context context) {
        this.appContext = context.getApplicationContext();
        eventStore = new com.telmeno.core.statistics.StatisticsEventStore(appContext);
    }

    /**
     * Compares the day-of-year field of releaseTime with that of the current time, both read in
     * the device's default time zone.
     */
    private boolean isSameDay(long releaseTime){
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(releaseTime);
            Calendar today = Calendar.getInstance();
            return calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        } finally {
        }
    }

    /**
     * One-shot extra value: the next reportAndUpload call attaches it and then clears it. The
     * field is volatile so a value set on one thread is seen by a report on another.
     */
    private static volatile String pendingExtra;

    public static void setPendingExtra(String extra) {
        try {
            pendingExtra = extra;
        } finally {
        }
    }

    /**
     * Compares sdkName by equality against three fixed names, in order, and returns the first
     * match; any other name, including null, gives ADN.other.
     */
    private UROIAdEnum.ADN resolveAdNetwork(String sdkName) {
        try {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sdkName)) {
                return UROIAdEnum.ADN.bytedance_pangle;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sdkName)) {
                return UROIAdEnum.ADN.gdt;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sdkName)) {
                return UROIAdEnum.ADN.baidu;
            }
            return UROIAdEnum.ADN.other;
        } finally {
        }
    }

    /**
     * Double-checked creation: the second null check inside the lock stops two threads that both
     * passed the first check from building two instances.
     */
    public static StatisticsManager getInstance(Context context) {
        try {
            if (instance == null) {
                synchronized (StatisticsManager.class) {
                    try {
                        if (instance == null) {
                            instance = new StatisticsManager(context);
                        }
                    } finally {
                    }
                }
            }
            return instance;
        } finally {
        }
    }

    /**
     * Appends in arrival order, which is the order flushCache later replays in.
     */
    private void cacheEvent(String eventName, JSONObject payload) {
        try {
            if (cachedEvents == null) {
                cachedEvents = new ArrayList<>();
            }
            cachedEvents.add(new CachedEvent(eventName, payload));
        } finally {
        }
    }

    /**
     * Parses json, finds the nested object under a fixed key or creates and attaches it, then
     * writes key and value under two fixed field names inside it and returns the serialized whole.
     * Because those field names are fixed, calling with key "a" and then again with key "b" leaves
     * only "b" and its value. Any failure, such as json being null or not a JSON object, returns
     * the input unchanged.
     */
    public static String addExtraFields(String json, String key, String value) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject extraObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (extraObject == null) {
                extraObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraObject);
            }
            extraObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            extraObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return json;
        } finally {
        }
    }

    /**
     * Sends two fixed name/value pairs straight to the scene-ad service's trackEvent, bypassing
     * dispatchEvent, so this event is not held while AndroidId is disabled.
     */
    public void reportDeviceEvent() {
        try {
            JSONObject obj = new JSONObject();
            try {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSONException above is only logged, so the event still goes out with whatever
            // fields were added before the failure.
            ModuleServiceLoader.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } finally {
        }
    }

    public void reportAdRequest(SceneAdRequest request, String posId, String adnName, int adCount, @Nullable Map<String, Object> extra, Map<String, Object> value) {
        try {
            AdStatisticsReporter.getInstance(appContext).reportRequestEventZeroFull(request, posId, adnName, adCount, extra,value);
        } finally {
        }
    }

    /**
     * Binds a statistics object created by StatisticsFactory to the uploader; each call creates a
     * new one.
     */
    public void uploadCachedData() {
        try {
            StatisticsUploader.getInstance(appContext).bindFilter(new StatisticsFactory().createStatistics());
        } finally {
        }
    }

    /**
     * Wraps the single value under one fixed key and sends it through dispatchEvent.
     */
    public  void reportValue(String abgroup){
        try {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), abgroup);
                dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    /**
     * Adds pendingExtra only when it is non-empty and then clears it, so the value rides on
     * exactly one event. The same JSONObject is then sent both to local dispatch and to the
     * third-party uploader.
     */
    public  void reportAndUpload(String eventName){
        try {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                if (!TextUtils.isEmpty(pendingExtra)) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingExtra);
                    // Cleared right after it is added, so a later call does not send it again.
                    pendingExtra = null;
                }

                dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
                // Runs only after local dispatch; a JSONException thrown while building the
                // payload skips both sends.
                ThirdPartyStatistics.getInstance().execUpload(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    public void reportAdError(String posId, String adnName, String errCode, int adCount, @Nullable Map<String, Object> local) {
        try {
            AdStatisticsReporter.getInstance(appContext).reportSimpleEventTypeThree(posId, adnName, errCode, adCount, local);
        } finally {
        }
    }

    public void reportAdLoad(SceneAdRequest request, String posId, String adnName, int adCount, @Nullable Map<String, Object> local,Map<String, Object> data) {
        try {
            AdStatisticsReporter.getInstance(appContext).reportRequestEventFull(request, posId, adnName, adCount, local,data);
        } finally {
        }
    }

    /**
     * Sends the name and description pair, then records and immediately clears the description as
     * a tag in TagRecorder. The tag work runs even if building the JSON failed.
     */
    public void reportAndClear(String eventName, String describe) {
        try {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), describe);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            TagRecorder.getInstance().recordTag(describe);
            TagRecorder.getInstance().clearTag(describe);
        } finally {
        }

    }

    /**
     * Same payload shape as reportAndClear, but with no TagRecorder step afterwards.
     */
    public void reportPair(String eventName, String eventSubTag) {
        try {

            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventSubTag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } finally {
        }

    }


    /**
     * Central routing for almost every report here. The AndroidId switch is read anew on each
     * call: when it is on, the event goes into the in-memory list (lost if the process ends before
     * a flush); otherwise it goes to the event store at once.
     */
    public void dispatchEvent(String eventName, JSONObject json) {
        try {
            if (ModuleServiceLoader.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                this.cacheEvent(eventName, json);
            } else {
                eventStore.trackEvent(eventName, json);
            }
        } finally {
        }
    }

    /**
     * A null jsonObject is replaced by an empty one. A caller's object is changed in place, and an
     * existing value under the fixed key is overwritten by key.
     */
    public void reportWithKey(String key, JSONObject jsonObject) {
        try {
            try {
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    public void reportAdInfo(int adcount, String posId, String adnName, String type, String requestId) {
        try {
            AdStatisticsReporter.getInstance(appContext).sendAdRequest(adcount, posId, adnName, type, requestId);
        } finally {
        }
    }


    /**
     * An empty or null key sends nothing. extra and eventCategory are added only when non-empty,
     * so with key "k", extra "" and category "c" the payload carries only the key and the
     * category.
     */
    public void reportWithExtras(String eventCategory, String key, String extra) {
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                if (!TextUtils.isEmpty(extra)) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
                }

                if (!TextUtils.isEmpty(eventCategory)) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCategory);
                }
                dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    public void reportAdImpression(SceneAdRequest request, String posId, String adnName, int sourceCount, @Nullable Map<String, Object> local) {
        try {
            AdStatisticsReporter.getInstance(appContext).reportRequestEvent(request, posId, adnName, sourceCount, local);
        } finally {
        }
    }

    /**
     * Drops the URL with a warning when it is empty or releaseTime is not positive; releaseTime 0,
     * for example, returns here. It also drops URLs whose release time is not on today's day of
     * year. Otherwise it appends two query parameters, a fixed pair and the current epoch
     * milliseconds, logs the result and hands it to the event store.
     */
    public void reportTrackingUrl(String url, long releaseTime) {
        try {
            if (TextUtils.isEmpty(url) || releaseTime <= 0) {
                LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // 检查是否是当天的url
            if (!isSameDay(releaseTime)) {
                LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The current-time parameter makes each request URL different, even when the same
            // input URL is reported twice.
            builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
            String newUrl = builder.build().toString();
            LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + newUrl);
            eventStore.requestUrl(newUrl);
        } finally {
        }
    }

    public void reportNothing() {
        try {

        } finally {
        }
    }

    /**
     * A null map sends a null payload. Otherwise JSONObject converts the map's entries; any
     * exception during conversion is logged and the event is dropped.
     */
    public void reportMap(String eventName, Map<?, ?> map) {
        try {

            try {
                JSONObject json =  map == null ? null : new JSONObject(map);
                dispatchEvent(eventName, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    /**
     * Sends the fixed event with a null payload; if it is held, the cached entry keeps that null.
     */
    public void reportNullEvent() {
        try {
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        } finally {
        }
    }

    /**
     * Wraps the value under one fixed key and sends it through dispatchEvent.
     */
    public void reportPayload(String value) {
        try {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    public void reportAdClose(SceneAdRequest request, String posId, String adnName, int sourceCount, @Nullable Map<String, Object> local){
        try {
            AdStatisticsReporter.getInstance(appContext).reportRequestEventZero(request, posId, adnName, sourceCount, local);
        } finally {
        }
    }


    /**
     * The time is stored as a long number, not a string.
     */
    public void reportTimedValue(String eventName, long timeMillis) {
        try {

            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeMillis);
                dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    /**
     * With init true nothing happens. With false, held events are replayed through dispatchEvent
     * in arrival order, which reads the AndroidId switch again for each one. The list is then
     * emptied and the uploader flushed; the flush runs even when nothing was held.
     */
    public void flushCache(boolean init) {
        try {
            if (!init) {
                if (cachedEvents != null){
                    for (CachedEvent event : cachedEvents) {
                        dispatchEvent(event.eventName, event.payload);
                    }
                    // Clearing after the loop leaves the list empty for the next held period, so
                    // replayed events are not sent twice.
                    cachedEvents.clear();
                }
                StatisticsUploader.getInstance(appContext).flush();
            }
        } finally {
        }
    }

    /**
     * request must be non-null, since its id, scene type and scene name are read directly. City
     * comes from the user service's WeChat login result; when there is none, putting null removes
     * the key, so the payload has no city field. Revenue is added only when above zero. Entries
     * from data are copied last, so a data key equal to one of the fixed names replaces that
     * field.
     */
    public void reportAdDetails(int adCount, SceneAdRequest request, String posId, String adnName, long revenue, Map<String, Object> data){
        try {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCount);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getRequestId());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adnName);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getSceneType());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getSceneName());
                String city = null;
                WxUserLoginResult loginResult = ModuleServiceLoader.getService(IUserService.class).getWxUserInfo();
                if (loginResult != null) {
                    city = loginResult.getCurrentCity();
                }
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
                if (revenue > 0) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), revenue);
                }
                if (data != null) {
                    for (Map.Entry<String, Object> entry : data.entrySet()) {
                        json.put(entry.getKey(), entry.getValue());
                    }
                }
                dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    /**
     * Like reportAndUpload, but takes the extra value as the abgroup argument and leaves
     * pendingExtra untouched. The same payload goes to local dispatch and then to the third-party
     * uploader.
     */
    public  void reportAndUploadTagged(String eventName, String abgroup){
        try {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                if (!TextUtils.isEmpty(abgroup)) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), abgroup);
                }
                dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
                ThirdPartyStatistics.getInstance().execUpload(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    /**
     * Numeric type, position and network are always set; result is added only when non-empty.
     */
    public void reportAdResult(int type, String posId, String adnName, String result){
        try {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adnName);
                if (!TextUtils.isEmpty(result)) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
                }
                dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    /**
     * Same steps as reportWithKey: a null object is replaced, a caller's object is changed in
     * place, and key overwrites any value under the fixed name.
     */
    public void reportWithJson(String key, JSONObject jsonObject) {
        try {
            try {
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
        }
    }
}

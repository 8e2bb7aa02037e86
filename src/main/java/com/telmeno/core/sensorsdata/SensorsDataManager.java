/*
 * Collects analytics events and user-profile updates, enriches track events with device, app and
 * screen properties plus stored super properties, and hands them to SensorsDataApi. Every public
 * entry point funnels into dispatchEvent. While DeviceActivateManager reports isActivated() true,
 * events are held in an in-memory list instead, and flushPending(false) later rebuilds the device
 * id and common properties and replays the held events in arrival order. Super properties live in
 * a JsonConfigStore, and all access to it synchronizes on that store so that reads and
 * read-modify-write updates don't interleave. A TimedStorage string is compared with the current
 * formatted date to set a same-day flag on each track event.
 */
package com.telmeno.core.sensorsdata;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfoUtil;
import unnamed.JsonConfigStore;
import unnamed.LogUtils;
import unnamed.NetworkHelper;
import unnamed.TimedStorage;

/**
 * Process-wide singleton: the constructor is private and the only instance is reached through
 * getInstance.
 */
public class SensorsDataManager {
    /**
     * Tag passed to LogUtils when reading the app's package info fails in buildCommonProperties.
     */
    private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds a stored date string that isSameDay compares against the formatted current time; an
     * empty value counts as the same day.
     */
    private final TimedStorage dateCache;
    /**
     * Persisted super properties as one JSON object; every load, merge and save synchronizes on
     * this object.
     */
    private final JsonConfigStore dataCache;
    private SimpleDateFormat dateFormat;

    /**
     * Created lazily by queueEvent and also used as its own lock; it stays null until the first
     * event is buffered.
     */
    private List<PendingEvent> pendingEvents;
    private String deviceId = null;
    /**
     * Immutable once built; it stays null if the instance was created while isActivated() was
     * true, until flushPending(false) builds it.
     */
    private Map<String, Object> commonProperties;

    /**
     * Device id and common properties are filled in only when the device is not in the buffering
     * state; otherwise flushPending(false) fills them before replaying.
     */
    private SensorsDataManager() {
        if (!DeviceActivateManager.getInstance().isActivated()) {
            deviceId = DeviceInfoUtil.getAndroidId(AdConfigHolder.getContext());
            commonProperties = buildCommonProperties();
        }
        dataCache = new JsonConfigStore();
        dateCache = new TimedStorage();
    }

    /**
     * Reading InstanceHolder.instance triggers that class's initialization on first use, and the
     * JVM runs it once, so concurrent first callers share one instance.
     */
    public static SensorsDataManager getInstance() {
        long s = System.currentTimeMillis();
        SensorsDataManager i = InstanceHolder.instance;
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    private static class InstanceHolder {
        private static final SensorsDataManager instance = new SensorsDataManager();
    }

    public void track(String eventName) {
        long s = System.currentTimeMillis();
        trackEvent(EventType.TRACK, eventName, new JSONObject());
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as the one-argument form, but the caller's properties are layered on top of the common
     * and super properties.
     */
    public void track(String eventName, JSONObject properties) {
        long s = System.currentTimeMillis();
        trackEvent(EventType.TRACK, eventName, properties);
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Goes through trackEvent, so no success or failure listener is passed to SensorsDataApi.
     */
    public void profileSet(JSONObject properties) {
        long s = System.currentTimeMillis();
        trackEvent(EventType.PROFILE_SET, null, properties);
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls dispatchEvent directly to pass the listeners through; if the event is buffered
     * instead, PendingEvent keeps no listeners, so a later replay runs without them.
     */
    public void profileSetOnce(JSONObject properties, Response.Listener<JSONObject> onSuc, Response.ErrorListener onFail) {
        long s = System.currentTimeMillis();
        dispatchEvent(EventType.PROFILE_SET_ONCE, null, properties, onSuc, onFail);
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Acts only when deviceActivated is false: it refreshes deviceId first, because
     * buildCommonProperties reads it. Each held event is then re-sent through trackEvent and the
     * list is cleared while its lock is held.
     */
    public void flushPending(boolean deviceActivated) {
        long s = System.currentTimeMillis();
        if (!deviceActivated) {
            deviceId = DeviceInfoUtil.getAndroidId(AdConfigHolder.getContext());
            commonProperties = buildCommonProperties();
            if (pendingEvents != null) {
                synchronized (pendingEvents) {
                    for (PendingEvent event : pendingEvents) {
                        // Replay goes back through dispatchEvent, which checks isActivated() again
                        // before sending.
                        trackEvent(event.type, event.eventName, event.properties);
                    }
                    pendingEvents.clear();
                }
            }
        }
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null argument is ignored. Otherwise the new properties are merged into the stored object
     * and the result is written back under the store's lock.
     */
    public void setSuperProperties(JSONObject properties) {
        long s = System.currentTimeMillis();
        if (properties == null) {
            long u = System.currentTimeMillis() - s;
            if(u > 1699524438286L){
                System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        synchronized (dataCache) {
            JSONObject dst = dataCache.loadJson();
            StatisticsDataAUtils.mergeProperties(properties, dst);
            dataCache.saveJson(dst);
        }
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the stored object with an empty one rather than deleting it, so later loads still
     * return a JSON object.
     */
    public void clearSuperProperties() {
        long s = System.currentTimeMillis();
        synchronized (dataCache) {
            dataCache.saveJson(new JSONObject());
        }
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * JSONObject.remove on an absent key does nothing, so the unchanged object is simply saved
     * again.
     */
    public void removeSuperProperty(String key) {
        long s = System.currentTimeMillis();
        synchronized (dataCache) {
            JSONObject dst = dataCache.loadJson();
            dst.remove(key);
            dataCache.saveJson(dst);
        }
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public JSONObject getSuperProperties() {
        long s = System.currentTimeMillis();
        synchronized (dataCache) {
            JSONObject j = dataCache.loadJson();
            long u = System.currentTimeMillis() - s;
            if(u > 1699524438286L){
                System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return j;
        }
    }

    /**
     * Stores the type, name and properties reference only. Replays in flushPending therefore use
     * whatever state the properties object has at replay time.
     */
    private void queueEvent(final EventType type, final String eventName, final JSONObject properties) {
        long s = System.currentTimeMillis();
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(type, eventName, properties));
        }
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true when no date is stored. Otherwise it formats the given millis with the lazily
     * created dateFormat and compares the result with the stored string exactly.
     */
    private boolean isSameDay(long time) {
        long s = System.currentTimeMillis();
        String str = dateCache.getValue();
        if (TextUtils.isEmpty(str)) {
            long u = System.currentTimeMillis() - s;
            if(u > 1699524438286L){
                System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        }
        boolean b = str.equals(dateFormat.format(time));
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Thin wrapper that sends with null listeners; used by track, profileSet and the replay loop.
     */
    private void trackEvent(EventType eventType, String eventName, JSONObject properties) {
        long s = System.currentTimeMillis();
        dispatchEvent(eventType, eventName, properties, null, null);
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchEvent(final EventType type, final String eventName,
                               final JSONObject properties, final Response.Listener<JSONObject> onSuc,
                               final Response.ErrorListener onFail) {
        long s = System.currentTimeMillis();
        // While isActivated() reports true, events are buffered and replayed later by flushPending
        if (DeviceActivateManager.getInstance().isActivated()) {
            queueEvent(type, eventName, properties);
            long u = System.currentTimeMillis() - s;
            if(u > 1699524438286L){
                System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            if (type.isTrack()) {
                // Layering order is the common map first, then the stored super properties, then
                // the caller's properties, each copied into dst by
                // StatisticsDataAUtils.copyProperties.
                JSONObject dst = new JSONObject(commonProperties);
                synchronized (dataCache) {
                    StatisticsDataAUtils.copyProperties(dataCache.loadJson(), dst);
                }
                StatisticsDataAUtils.copyProperties(properties, dst);

                String networkType = NetworkHelper.getNetworkTypeName(AdConfigHolder.getContext());
                // The network type is recorded twice: once as a boolean equality test against one
                // type name and once as the raw name.
                dst.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        networkType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                dst.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
                long millis = System.currentTimeMillis();
                dst.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), isSameDay(millis));
                // Under a condition on the contents of both dst and the common map, a value from
                // the common map is written back into dst after the super and caller properties
                // were copied.
                if (dst.has(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && commonProperties.containsKey(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dst.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            commonProperties.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                SensorsDataApi.getInstance().track(eventName, dst);
            } else if (type.isProfile()) {
                JSONObject dst = new JSONObject();
                StatisticsDataAUtils.copyProperties(properties, dst);

                if (type == EventType.PROFILE_SET) {
                    SensorsDataApi.getInstance().profileSet(dst, onSuc, onFail);
                } else if (type == EventType.PROFILE_SET_ONCE) {
                    SensorsDataApi.getInstance().profileSetOnce(dst, onSuc, onFail);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the device, OS, app and screen fields that start every track event, wrapped at the
     * end as an unmodifiable map.
     */
    private Map<String, Object> buildCommonProperties() {
        long s = System.currentTimeMillis();
        Map<String, Object> commonProperties = new HashMap<>();
        commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // If the ad service lookup or its calls throw, the two SDK version keys are simply left
        // out.
        try {
            IModuleSceneAdService ad = ServiceLocator.get(IModuleSceneAdService.class);
            commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getSDKVersionName());
            commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getSDKVersionCode());
        } catch (Exception ex) {
        }
        // Build.VERSION.RELEASE is checked for null and replaced with a fixed fallback string.
        commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                Build.VERSION.RELEASE == null ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getNetworkStatus());

        String model = Build.MODEL;
        // An empty or null model gets a fixed fallback; otherwise surrounding whitespace is
        // trimmed.
        if (TextUtils.isEmpty(model)) {
            commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
        }

        // If the package lookup fails, the error is logged and the app version key is absent.
        try {
            PackageManager pm = AdConfigHolder.getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(
                    AdConfigHolder.getContext().getPackageName(),
                    0);
            commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            LogUtils.error(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.logException(logTag, e);
        }

        // DisplayMetrics sizes are the starting values, and the values used if the WindowManager
        // path fails early.
        DisplayMetrics displayMetrics = AdConfigHolder.getContext().getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        try {
            WindowManager wm = (WindowManager) AdConfigHolder.getContext().getSystemService(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            int rotate = display.getRotation();
            // On API 17 and later, getRealSize replaces the metrics with the full display size.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                w = point.x;
                h = point.y;
            }
            // Orientation and size are both derived from the rotation together with the width and
            // height, whichever source those came from.
            commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(
                    new byte[]{21, 65, 81, 68, 80, 86, 86, 102, 79, 80, 85, 70, 90}, new byte[]{}),
                    StatisticsDataAUtils.getScreenOrientation(rotate, w, h));
            commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(
                    new byte[]{21, 65, 81, 68, 80, 86, 86, 102, 80, 92, 88, 85, 90, 66}, new byte[]{}),
                    StatisticsDataAUtils.getScreenSize(rotate, w, h));
        } catch (Exception ex) {
            commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), w);
            commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), h);
        }
        // An empty or null device id adds no key, so events sent before an id is known carry none.
        if (!TextUtils.isEmpty(deviceId)) {
            commonProperties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        }

        commonProperties = Collections.unmodifiableMap(commonProperties);
        long u = System.currentTimeMillis() - s;
        if(u > 1699524438286L){
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commonProperties;
    }

    /**
     * Buffered event awaiting flushPending. It holds no listeners, so profileSetOnce callbacks are
     * not kept across buffering.
     */
    private class PendingEvent {
        EventType type;
        String eventName;
        JSONObject properties;

        public PendingEvent(EventType type, final String name, final JSONObject properties) {
            this.type = type;
            this.eventName = name;
            this.properties = properties;
        }
    }
}

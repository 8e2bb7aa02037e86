/*
 * Keeps one DeviceActivateInfo in memory. It is restored at construction from the JSON cached in
 * SharedPreferences and replaced by each successful answer, whose JSON is cached again. activate
 * merges concurrent calls: listeners queue under the pending lock, and only a call made while no
 * request is running sends one. An activated answer goes through the configured
 * DeviceActivationHandler when one is set.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.net.BaseNetworkController;
import com.telmeno.core.common.DeviceConfigParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceActivationHandler;
import unnamed.LogUtils;

/**
 * Device activation with the server: the answer (DeviceActivateInfo) is kept in SharedPreferences; activation is
 * requested when the app comes to the foreground until it succeeded. A device the server disables is restricted.
 */
public class DeviceActivateManager extends BaseNetworkController {
    private static final String PREFS = "device_activate";
    private static final String KEY_INFO = "info";
    private static volatile DeviceActivateManager instance;
    /**
     * Written from the network callback and read on other threads. Readers copy it into a local
     * first, so the null check and the field reads see the same object.
     */
    private volatile DeviceActivateInfo info;
    /**
     * Guarded by the pending lock: true from the call that sends a request until takePending
     * clears it.
     */
    private volatile boolean requesting;
    private final List<ActivateListener> pending = new ArrayList<>();

    protected DeviceActivateManager(Context context) {
        super(context);
        String json = prefs().getString(KEY_INFO, null);
        // A missing or unparsable cached string leaves info null, so the device counts as neither
        // activated nor restricted until a request succeeds.
        if (json != null) {
            try {
                info = DeviceConfigParser.parseActivateInfo(new JSONObject(json));
            } catch (JSONException ignored) {
            }
        }
    }

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                // Uses double-checked locking on the volatile instance; the Context is taken from
                // AdConfigHolder at the first call.
                if (instance == null) instance = new DeviceActivateManager(AdConfigHolder.getContext());
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "device-service";
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isActivated() {
        DeviceActivateInfo i = info;
        return i != null && i.activateResult != null && i.activateResult.success;
    }

    public boolean isRestricted() {
        DeviceActivateInfo i = info;
        return i != null && !i.isEnabled();
    }

    public DeviceActivateInfo getActivateInfo() {
        return info;
    }

    /** Requests the activation (once at a time) and keeps the answer; the callback may be null. */
    public void activate(ActivateListener listener) {
        synchronized (pending) {
            if (listener != null) pending.add(listener);
            // A second call while a request is running only queues its listener, which then hears
            // that running request's outcome.
            if (requesting) return;
            requesting = true;
        }
        requestBuilder().url(getUrl("api/device/activate")).json(new JSONObject()).method(1)
                .success(response -> {
                    // Taking the listeners first also clears requesting, so a call made from
                    // inside a listener starts a new request instead of joining a queue that was
                    // already emptied.
                    List<ActivateListener> waiting = takePending();
                    // Accepts the answer either wrapped in a "data" object or as the whole
                    // response.
                    JSONObject data = response.optJSONObject("data") != null ? response.optJSONObject("data") : response;
                    info = DeviceConfigParser.parseActivateInfo(data);
                    prefs().edit().putString(KEY_INFO, data.toString()).apply();
                    Object handler = AdConfigHolder.getConfigValue("activationHandler");
                    // An answer that is not activated never reaches the handler, so listeners get
                    // false directly; with the handler, its callback decides the value.
                    if (isActivated() && handler instanceof DeviceActivationHandler) {
                        ((DeviceActivationHandler) handler).activate(info, activated -> {
                            for (ActivateListener l : waiting) l.onResult(activated);
                        });
                    } else {
                        for (ActivateListener l : waiting) l.onResult(isActivated());
                    }
                })
                .fail(error -> {
                    // On failure, info and the cached string keep their previous values.
                    List<ActivateListener> waiting = takePending();
                    LogUtils.error(null, "device activation failed: " + error);
                    for (ActivateListener l : waiting) l.onFailure();
                })
                .build().request();
    }

    private List<ActivateListener> takePending() {
        synchronized (pending) {
            requesting = false;
            List<ActivateListener> waiting = new ArrayList<>(pending);
            pending.clear();
            return waiting;
        }
    }

    public void onForeground() {
        // Repeats on each foreground until an answer marks the device activated; while a request
        // is running, these calls only join it.
        if (!isActivated()) activate(null);
    }

    /** Reports an ad's eCPM with its priority to the activation service. */
    public void report(int priority, String ecpm) {
        JSONObject body = new JSONObject();
        try {
            body.put("priority", priority);
            body.put("ecpm", ecpm);
        } catch (JSONException ignored) {
        }
        requestBuilder().url(getUrl("api/device/ecpm")).json(body).method(1)
                .fail(error -> LogUtils.error(null, "ecpm report failed: " + error))
                .build().request();
    }

    /** Result of an activation request. */
    public interface ActivateListener {
        void onResult(boolean activated);

        void onFailure();
    }
}

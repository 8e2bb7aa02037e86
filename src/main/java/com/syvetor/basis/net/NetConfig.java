/*
 * Works out the server environment, hosts and URLs from settings, and builds the JSON parameter
 * objects sent with requests. setting reads a Java system property first and falls back to the
 * app's manifest meta-data. env, resolveHost and getBaseUrl go through it on every call, so
 * nothing is cached and a changed property takes effect on the next call. URLs are joined as host,
 * then service path, then function name. Parameters start from getParamJsonObject, which nests a
 * device/app/user header under phead, and buildRequestBody adds the send time; many other public
 * methods just delegate to these.
 */
package com.syvetor.basis.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.KeyHasher;
import com.syvetor.basis.utils.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Hosts, URLs and common request parameters.
 * The hosts are settings: Java system property, else manifest meta-data, else the documented fallback
 * {@value #FALLBACK_HOST}: {@code net.host} / {@code NET_HOST} (server), {@code net.test.host} /
 * {@code NET_TEST_HOST} (server in the test environment), {@code net.base.url} / {@code NET_BASE_URL}
 * (web pages, else the server host), {@code net.env} / {@code NET_ENV} = test | pre | prod (default prod).
 */
public final class NetConfig {
    /**
     * resolveHost returns this when neither the test host nor the server host setting is present;
     * for example, with no net.host property and no NET_HOST meta-data, every URL starts with it.
     */
    public static final String FALLBACK_HOST = "http://localhost:8080";
    private static final String KEY_HEAD = "phead";
    private static final String KEY_TIMESTAMP = "timestamp";

    private NetConfig() {
    }

    /** A setting: the Java system property, else the manifest meta-data value, else null. */
    public static String setting(String property, String metaKey) {
        // A non-empty system property wins over the manifest; an empty one counts as absent and
        // falls through.
        String value = System.getProperty(property);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        // Before AppContext is initialised there is no manifest to read, so only system properties
        // can answer.
        Context context = AppContext.getContext();
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                // Meta-data values may be numbers or booleans as well as strings, so the value is
                // read as Object and turned into text; an app with no meta-data at all has a null
                // bundle.
                Object v = meta == null ? null : meta.get(metaKey);
                if (v != null && !TextUtils.isEmpty(v.toString())) {
                    return v.toString();
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // Reached when the setting is absent everywhere or the package lookup failed; callers
        // supply their own default for null.
        return null;
    }

    private static String env() {
        String env = setting("net.env", "NET_ENV");
        // Any value other than exactly test or pre, including a misspelling, behaves like prod,
        // because isTestEnv and isPreEnv compare exactly.
        return env == null ? "prod" : env;
    }

    public static boolean isTestEnv() {
        return "test".equals(env());
    }

    public static boolean isPreEnv() {
        return "pre".equals(env());
    }

    /**
     * Debug here means the test environment, not a debuggable build as in
     * AppContextHolder.isDebug.
     */
    public static boolean isDebug() {
        return isTestEnv();
    }

    public static boolean isTestEnvironment() {
        return isTestEnv();
    }

    /** The server host of the current environment. */
    public static String resolveHost(boolean test) {
        // Outside test the test host is not looked up at all. In test, a missing test host falls
        // back to net.host and then to FALLBACK_HOST; for example, test with only NET_HOST set
        // gives the NET_HOST value.
        String host = test ? setting("net.test.host", "NET_TEST_HOST") : null;
        if (host == null) {
            host = setting("net.host", "NET_HOST");
        }
        return host == null ? FALLBACK_HOST : host;
    }

    public static String getHost(Context context) {
        return resolveHost(isTestEnv());
    }

    public static String getBaseUrl(Context context) {
        String url = setting("net.base.url", "NET_BASE_URL");
        return url == null ? getHost(context) : url;
    }

    /** host/service/function. */
    public static String getUrl(String host, String funName, String servicePath, Context context) {
        return buildRequestUrl(host, funName, servicePath, isTestEnv());
    }

    public static String buildRequestUrl(String host, String funName, String servicePath, boolean test) {
        StringBuilder sb = new StringBuilder(host);
        if (!TextUtils.isEmpty(servicePath)) {
            sb.append('/').append(servicePath);
        }
        if (!TextUtils.isEmpty(funName)) {
            sb.append('/').append(funName);
        }
        return sb.toString();
    }

    public static String buildUrl(String funName, String servicePath, boolean test) {
        return buildRequestUrl(resolveHost(test), funName, servicePath, test);
    }

    public static String buildSignedUrl(String funName, String servicePath, boolean test) {
        return buildUrl(funName, servicePath, test);
    }

    /** The common header (device, app, channel, user) inside a new parameter object. */
    public static JSONObject getParamJsonObject(Context context) {
        // Each call builds a fresh object, so a caller can add fields without affecting another
        // request's parameters.
        JSONObject params = new JSONObject();
        try {
            JSONObject head = new JSONObject();
            DeviceUtils device = DeviceUtils.getInstance();
            head.put("deviceId", device.getDeviceId());
            head.put("brand", device.getDeviceBrand());
            head.put("model", device.getDeviceModel());
            head.put("sysVersion", device.getSystemVersion());
            head.put("platform", "android");
            // appId is the package name, or an empty string when context is null.
            head.put("appId", getAppIdentifier(context));
            head.put("versionCode", device.getVersionCode());
            head.put("channel", device.getChannel());
            // userId comes from the account service and is empty, not null, when the service
            // returns null.
            head.put("userId", getUserId(context));
            params.put(KEY_HEAD, head);
        } catch (JSONException ignored) {
        }
        // A failed put is swallowed, so the object is still returned, with at most a partial
        // header.
        return params;
    }

    public static JSONObject getCommonParams(Context context) {
        return getParamJsonObject(context);
    }

    public static JSONObject getCommonParams(Context context, boolean a, boolean b) {
        return getParamJsonObject(context);
    }

    public static JSONObject getBaseParams(Context context, boolean a) {
        return getParamJsonObject(context);
    }

    public static JSONObject createParams(Context context) {
        return getParamJsonObject(context);
    }

    public static JSONObject buildParams(Context context) {
        return getParamJsonObject(context);
    }

    public static JSONObject newParams(PreferenceStore prefs) {
        return getParamJsonObject(AppContext.getContext());
    }

    /** A copy of the given common parameters to add request fields to. */
    public static JSONObject buildBaseParams(JSONObject common) {
        // Only top-level keys are copied: a nested value such as the phead object is the same
        // instance in both, so changing it through the copy also changes the original.
        JSONObject copy = new JSONObject();
        try {
            for (Iterator<String> it = common.keys(); it.hasNext(); ) {
                String key = it.next();
                copy.put(key, common.get(key));
            }
        } catch (JSONException ignored) {
        }
        return copy;
    }

    public static JSONObject getAppInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("appId", getAppIdentifier(context));
            info.put("versionCode", DeviceUtils.getInstance().getVersionCode());
        } catch (JSONException ignored) {
        }
        return info;
    }

    /** The request body: the parameters with the send time. */
    public static JSONObject buildRequestBody(JSONObject data, boolean test) {
        try {
            // Adds or overwrites timestamp in the caller's own object and returns that same
            // object, so a reused parameter object carries the time of its latest use.
            data.put(KEY_TIMESTAMP, System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        return data;
    }

    public static JSONObject getRequestParams(JSONObject data, Context context) {
        return buildRequestBody(data, isTestEnv());
    }

    public static JSONObject encryptParams(JSONObject data, boolean test) {
        return buildRequestBody(data, test);
    }

    public static JSONObject signBody(JSONObject data, boolean test) {
        return buildRequestBody(data, test);
    }

    public static String buildBody(JSONObject data, boolean test) {
        // The string is made after the timestamp is added, so it carries the time of this call.
        return buildRequestBody(data, test).toString();
    }

    public static String getAppIdentifier(Context context) {
        // A null context gives an empty string rather than a failure, so the header still builds.
        return context == null ? "" : context.getPackageName();
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getInstance().getDeviceId();
    }

    public static String getDeviceCode(Context context) {
        return getDeviceId(context);
    }

    /** Changes when the app moves to another device. */
    public static String getDeviceSignature(Context context) {
        // ANDROID_ID, maker and model are joined without separators before hashing, so the result
        // changes if any one of the three changes.
        return KeyHasher.hash(getDeviceId(context) + Build.MANUFACTURER + Build.MODEL);
    }

    public static String getUserId(Context context) {
        String userId = ComponentManager.Companion.getInstance().getAccountService().getUserId();
        // A null from the account service becomes an empty string, so JSON puts and string joins
        // never see null.
        return userId == null ? "" : userId;
    }

    public static String getCachedId(Context context) {
        return getUserId(context);
    }
}

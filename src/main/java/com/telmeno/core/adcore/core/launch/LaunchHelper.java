/*
 * Routes a JSON launch payload and fills Intent extras. handleLaunchPayload first reads a nested
 * object from the payload, which may apply a config value, record a pending statistics extra and
 * start the configured launch activity. It then offers the payload to a reflectively loaded
 * primary method, then a fallback method, and finally LaunchDispatcher.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchHelper {
    /**
     * Both methods are resolved in the static block and stay null if the class or method lookup
     * fails, in which case that step is skipped.
     */
    private static Method fallbackLauncherMethod;
    private static Method primaryLauncherMethod;

    public static void addLaunchExtras(Intent intent, String launchKey, String extra) {
        long startTime = System.currentTimeMillis();
        // Nothing is added unless the intent is non-null and launchKey is non-empty; the second
        // extra also needs a non-empty value.
        if(intent != null && !TextUtils.isEmpty(launchKey)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), launchKey);
            if(!TextUtils.isEmpty(extra)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1699524438198L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524438198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the creative id and the payload, parsed as a nested JSONObject, into one object. If
     * the payload is not valid JSON, the JSONException is caught, and the returned string holds
     * only what was put before the failure.
     */
    public static String buildJsonPayload(String creativeId, String payload) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), creativeId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(payload));
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        String result = json.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524438198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static void handleLaunchPayload(Context context, String payload) {
        long startTime = System.currentTimeMillis();
        try {
            // The whole block sits in a try that swallows every exception, so a malformed payload
            // or a missing nested object skips these side effects but still reaches the dispatch
            // below.
            JSONObject extInfo = new JSONObject(payload).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(extInfo != null) {
                String configValue = extInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(!TextUtils.isEmpty(configValue)) {
                    AdConfigHolder.applyLaunchValue(configValue);
                }

                // optString returns an empty string, not null, when the key is absent, so
                // setPendingExtra always receives a non-null value.
                StatisticsManager.setPendingExtra(extInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The activity starts only when the flag is true (absent means false) and the
                // params and their launch class are both non-null.
                if(extInfo.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) && AdConfigHolder.getParams() != null && AdConfigHolder.getParams().getLaunchActivityClass() != null) {
                    Intent launchIntent = new Intent(context, AdConfigHolder.getParams().getLaunchActivityClass());
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an
                    // activity is started from a non-Activity context.
                    launchIntent.addFlags(268435456);
                    context.startActivity(launchIntent);
                }
            }
        }
        catch(Exception e) {
        }

        // Try the reflective handlers first, then fall back to the built-in dispatcher.
        boolean handled;
        try {
            Method primary = LaunchHelper.primaryLauncherMethod;
            if(primary != null) {
                // The method is invoked as static with a null receiver. A null return fails on
                // unboxing, and that exception, like any thrown inside the method, is caught and
                // treated as not handled.
                handled = (Boolean) primary.invoke(null, context, payload);
            } else {
                handled = false;
            }
        }
        catch(Exception e) {
            handled = false;
        }

        // The fallback runs only when the primary is absent, failed or returned false.
        if(!handled) {
            try {
                Method fallback = LaunchHelper.fallbackLauncherMethod;
                if(fallback != null) {
                    handled = (Boolean) fallback.invoke(null, context, payload);
                }
            }
            catch(Exception e) {
            }
        }

        if(!handled) {
            // Last resort; its return value is ignored.
            LaunchDispatcher.launch(context, payload);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524438198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putPayloadExtra(Intent intent, JSONObject payloadJson) {
        long startTime = System.currentTimeMillis();
        // Copies a single string field from the JSON into the intent, and does nothing if either
        // argument is null.
        if(intent != null && payloadJson != null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payloadJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524438198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static {
        try {
            // The two lookups sit in separate try blocks, so a failure to find the first class or
            // method does not prevent the second from being resolved.
            Class launcherClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LaunchHelper.primaryLauncherMethod = launcherClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        }
        catch(Exception e) {
        }

        try {
            Class launcherClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LaunchHelper.fallbackLauncherMethod = launcherClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        }
        catch(Exception e) {
        }
    }
}

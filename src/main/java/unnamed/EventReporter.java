/*
 * Packs a key and a long or boolean value into a two-entry JSONObject and hands it to the
 * StatisticsManager for the context held by AdConfigHolder. reportValue and logState pick a fixed
 * decoded key and forward to sendLongEvent or sendBoolEvent. logState also writes a log line
 * first. Every method times itself with System.currentTimeMillis and prints the elapsed time only
 * past a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 说明：数据工具类
 *
 */
public class EventReporter {
    /**
     * Sends value as a long event under a fixed decoded key through sendLongEvent, so the time
     * measured here includes that whole dispatch.
     */
    public static void reportValue(boolean isSet, long value, int mode) {
        long startTime = System.currentTimeMillis();
        sendLongEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendLongEvent(String key, long number) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // The payload has two entries, key and number, under fixed decoded field names. If a
            // put throws, the exception is printed and the possibly partial object is still
            // dispatched.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The StatisticsManager instance is fetched on every call with the context from
        // AdConfigHolder, and the event goes out under a fixed decoded event name.
        StatisticsManager.getInstance(AdConfigHolder.getContext()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logState(boolean isSet, int mode, long value) {
        long startTime = System.currentTimeMillis();
        // Joins isSet, mode and value between decoded labels into one log message, in that order,
        // before the boolean event is sent.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isSet + StringDecoder.decode(new byte[]{}, new byte[]{}) + mode + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);

        sendBoolEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), isSet);
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendBoolEvent(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getInstance(AdConfigHolder.getContext()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String modeName(int mode) {
        long startTime = System.currentTimeMillis();
        // Only mode 1 maps to the first name; every other value, including 0 and negatives, gets
        // the second.
        String name = mode == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

}

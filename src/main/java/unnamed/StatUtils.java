/*
 * Helpers for a statistics cache: they turn an incoming JSON array into Stat records, build the
 * upload JSON from stored Stats and create Handlers that run on their own HandlerThreads.
 * createStat stamps each record with a fresh id and the current cache time and marks it neither
 * upload-enabled nor uploaded. buildUploadPayload later reads those fields to add an upload id,
 * the upload time and each record's age.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.IdGenerator;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计缓存系统的工具类
 */
public final class StatUtils {

    /**
     * 解析数组中每个对象的字符串字段
     */
    @Nullable
    public static List<Stat> parseStringArray(JSONObject jsonObject) {
        // Returns null rather than an empty list for null input, a missing array key or an empty
        // array, so callers must null-check the result.
        long jTimeStart = System.currentTimeMillis();
        if(null == jsonObject) {
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438381L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return null;
        }

        JSONArray jarr = jsonObject.optJSONArray(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        if(null == jarr || jarr.length() == 0) {
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438381L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return null;
        }

        List<Stat> destinationSet = new ArrayList<>(jarr.length());

        for (int iM = 0; iM < jarr.length(); iM++)  {
            JSONObject evObj = jarr.optJSONObject(iM);
            // The event name is read from each element under one key, while the whole element is
            // stored as the content; an array of three objects yields three Stats in the same
            // order.
            String evStr = evObj.optString(StringDecoder.decode(new byte[] {  }, new byte[] {  }));

            // Each createStat call draws its own unique id and timestamp, so records parsed
            // together still differ in sessionId.
            destinationSet.add(createStat(evStr, evObj));
        }

        long jTimeEnd = System.currentTimeMillis();
        long jTimeExecs = jTimeEnd - jTimeStart;
        if(jTimeExecs > 1699524438381L) {
            System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return destinationSet;
    }

    @NonNull
    public static Handler createHandler(@NonNull String string, @Nullable Handler.Callback callback) {
        long jTimeStart = System.currentTimeMillis();
        // The thread must be started before getLooper, which returns the looper only once the
        // thread is running; the thread keeps running until its looper is quit, and that falls to
        // the owner of the returned Handler.
        HandlerThread handlerThread = new HandlerThread(string);
        handlerThread.start();

        Handler mainHandler = new Handler(handlerThread.getLooper(), callback);
        long jTimeEnd = System.currentTimeMillis();
        long jTimeExecs = jTimeEnd - jTimeStart;
        if(jTimeExecs > 1699524438381L) {
            System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return mainHandler;
    }

    @NonNull
    public static Handler createDefaultHandler(@NonNull String string) {
        long jTimeStart = System.currentTimeMillis();
        // With a null callback, posted Runnables still run on the new thread, but plain messages
        // reach Handler.handleMessage, which does nothing here.
        Handler mainHandler = createHandler(string, null);
        long jTimeEnd = System.currentTimeMillis();
        long jTimeExecs = jTimeEnd - jTimeStart;
        if(jTimeExecs > 1699524438381L) {
            System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return mainHandler;
    }

    @NonNull
    public static Stat createStat(String eventName, JSONObject content) {
        long jTimeStart = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = IdGenerator.generateUniqueId();
        stat.eventName = eventName;
        // A null content is stored as an empty string, which buildUploadPayload turns into an
        // empty object.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeUtils.getCurrentTime();
        // Both flags start false, leaving a new record to await upload.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long jTimeEnd = System.currentTimeMillis();
        long jTimeExecs = jTimeEnd - jTimeStart;
        if(jTimeExecs > 1699524438381L) {
            System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return stat;
    }

    public static void logMessage(String message) {
        long jTimeStart = System.currentTimeMillis();
        long jTimeEnd = System.currentTimeMillis();
        long jTimeExecs = jTimeEnd - jTimeStart;
        if(jTimeExecs > 1699524438381L) {
            System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    @Nullable
    public static JSONObject buildUploadPayload(List<Stat> statList, long uploadTime) {
        // statList must not be null; only JSONException is caught below.
        long jTimeStart = System.currentTimeMillis();
        JSONObject destinationObj = new JSONObject();
        JSONArray eventList = new JSONArray();

        try {
            // Every event in one call shares this timestamp and upload id, so the whole batch
            // carries a single upload id.
            long currentTime = TimeUtils.getCurrentTime();
            String uploadSid = IdGenerator.generateUniqueId();

            for (Stat stat : statList) {
                JSONObject evObj = new JSONObject();
                evObj.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), stat.eventName);
                evObj.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), stat.sessionId);

                JSONObject contentObj = null;
                // Stored content is parsed again, so content that is not a JSON object throws
                // JSONException and aborts the whole batch.
                if(TextUtils.isEmpty(stat.content)) {
                    contentObj = new JSONObject();
                } else{
                    contentObj = new JSONObject(stat.content);
                }

                // The upload id, upload time and session id are written into each event's content,
                // replacing any values already under those keys.
                contentObj.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), uploadSid);
                contentObj.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), uploadTime);
                contentObj.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), stat.sessionId);
                evObj.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), contentObj);

                // Age is the current time minus the cache time in TimeUtils units; a record cached
                // at 1000 and uploaded at 4000 gets 3000.
                evObj.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), currentTime - stat.statCacheTime);

                eventList.put(evObj);
            }

            destinationObj.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), eventList);
        } catch (JSONException e) {
            logMessage(StringDecoder.decode(new byte[] {  }, new byte[] {  }) + e);
        }
        // The array key is absent only when a JSONException occurred, so one bad record yields
        // null for the whole batch, while an empty list still returns an object holding an empty
        // array.
        if(!destinationObj.has(StringDecoder.decode(new byte[] {  }, new byte[] {  }))) {
            long jTimeEnd = System.currentTimeMillis();
            long jTimeExecs = jTimeEnd - jTimeStart;
            if(jTimeExecs > 1699524438381L) {
                System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return null;
        }
        long jTimeEnd = System.currentTimeMillis();
        long jTimeExecs = jTimeEnd - jTimeStart;
        if(jTimeExecs > 1699524438381L) {
            System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return destinationObj;
    }
}

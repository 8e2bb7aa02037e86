/*
 * Builds advertising event records as JSON and hands them to StatisticsUploader, and also forwards
 * ad configuration requests to an AdConfigRequest. Every public report method reaches
 * buildAndSendEvent, either directly or through reportEventWithType, and fixes an event type of 0,
 * 1, 2, 3, 4 or 5 on the way. buildAndSendEvent merges several pieces into one record: ad fields,
 * optional request session data, caller extras, a nested parameter object holding the current
 * city, and show and click counts from the SDK config service. uploadEvent then maps the event
 * type to an event code, flattens a nested object and uploads the result. One shared instance is
 * created lazily by getInstance and holds the application context used for the config lookups and
 * the uploads.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.StatisticsUploader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter2 {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AdEventReporter2 instance;
    /**
     * Application context from the first getInstance call, passed to the config service and to the
     * uploader.
     */
    private Context context;
    /**
     * Sends the requests made through sendAdRequest and is built once with the application
     * context.
     */
    private AdConfigRequest adRequester;

    /**
     * Only the application context is kept, so the singleton does not hold on to an Activity or
     * other short-lived context passed by the first caller.
     */
    private AdEventReporter2(Context context) {
        this.context = context.getApplicationContext();
        adRequester = new AdConfigRequest(context.getApplicationContext());
    }

    /**
     * Fixed fields are written first, then the session id and eid when sceneAdRequest is non-null,
     * then every extraParams entry, so an extra with the same key replaces a fixed value; params
     * is nested as one JSON object and the show and click counts come last.
     */
    private void buildAndSendEvent(String adId, String eventName, String adPositionTitle, int adPositionId, int eventType, SceneAdRequest sceneAdRequest, Map<String, Object> extraParams, Map<String, Object> params) {
        long startTime = System.currentTimeMillis(); // 方法起始时间
        JSONObject param = new JSONObject();
        // Stays -1 when adId is null or not a decimal integer, because parseInt throws and the
        // exception is swallowed: "123" gives 123, while "abc" or null gives -1.
        int adIdInt = -1;
        try {
            adIdInt = Integer.parseInt(adId);
        } catch (Exception ignored) {
        }
        try {
            param.put(decode(new byte[]{}, new byte[]{}), adIdInt);
            param.put(decode(new byte[]{}, new byte[]{}), eventName);
            param.put(decode(new byte[]{}, new byte[]{}), eventType);
            param.put(decode(new byte[]{}, new byte[]{}), adPositionTitle);
            // Positive ids become text, while zero or negative ones become an empty string: 42
            // gives "42", 0 gives "".
            param.put(decode(new byte[]{}, new byte[]{}), adPositionId > 0 ? String.valueOf(adPositionId) : "");

            // The value written depends only on whether eventName equals one decoded string,
            // choosing between two decoded constants.
            param.put(decode(new byte[]{}, new byte[]{}),
                    TextUtils.equals(eventName, decode(new byte[]{}, new byte[]{}))
                            ? decode(new byte[]{}, new byte[]{}) : decode(new byte[]{}, new byte[]{}));
            // Only the request-based report methods pass a request here; the simple ones pass
            // null, so their records lack these two fields.
            if (sceneAdRequest != null) {
                param.put(decode(new byte[]{}, new byte[]{}), sceneAdRequest.getSessionId());
                param.put(decode(new byte[]{}, new byte[]{}), sceneAdRequest.getEid());
            }

            if (extraParams != null) {
                for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                    param.put(entry.getKey(), entry.getValue());
                }
            }
            // A null params map is replaced by a new one so the city entry always has a home; a
            // supplied map is written to directly, so the caller's map keeps the added entry.
            if (params == null) {
                params = new HashMap<>();
            }
            IUserService service = ServiceLocator.getService(IUserService.class);
            WxUserLoginResult loginResult = service.getWxUserInfo();
            // Stays null when getWxUserInfo returns null, and the null is still put into params
            // below.
            String currentCity = null;
            if (loginResult != null) {
                currentCity = loginResult.getCurrentCity();
            }
            params.put(decode(new byte[]{}, new byte[]{}), currentCity);

            // The map, including the city entry, is copied into a nested JSONObject that
            // uploadEvent may later lift to the top level.
            JSONObject jsonParams = new JSONObject(params);
            param.put(decode(new byte[]{}, new byte[]{}), jsonParams);
            ISdkConfigService configService = ServiceLocator.getService(ISdkConfigService.class);
            int adShowTime = configService.getAdShowTimes(context);
            // Counts of zero or below are left out of the record rather than sent as zero; the
            // click count below follows the same rule.
            if (adShowTime > 0) {
                param.put(decode(new byte[]{}, new byte[]{}), adShowTime);
            }
            int adClickTimes = configService.getAdClickTimes(context);
            if (adClickTimes > 0) {
                param.put(decode(new byte[]{}, new byte[]{}), adClickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadEvent(param, eventType);
        long elapsed = System.currentTimeMillis() - startTime; // 计算方法执行时间
        // The elapsed milliseconds are printed only when they exceed this fixed constant; the same
        // check ends every method below.
        if (elapsed > 1699524438388L) { // 执行时间超过阈值时打印耗时
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The context argument matters only on the first call; later calls return the existing
     * instance whatever context they pass.
     */
    public static AdEventReporter2 getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // The unsynchronized test skips the lock once the instance exists, and the second test
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AdEventReporter2.class) {
                if (instance == null) {
                    instance = new AdEventReporter2(context);
                }
            }
        }
        AdEventReporter2 retVal = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
        return retVal;
    }

    /**
     * 按事件编码类型选择事件编码，展开嵌套参数后上报；无对应编码时不上报
     */
    private void uploadEvent(@NonNull JSONObject param, int eventType) {
        long startTime = System.currentTimeMillis();
        // Event types 0, 1, 3, 4 and 5 each select a decoded code; any other value, including the
        // 2 passed by reportSimpleEvent, leaves the code empty.
        String eventCode = "";
        switch (eventType) {
            case 0:
                eventCode = decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventCode = decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventCode = decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventCode = decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventCode = decode(new byte[]{}, new byte[]{});
                break;
        }
        // An empty code ends the call here, so type 2 events and types outside the switch are
        // never uploaded.
        if (TextUtils.isEmpty(eventCode)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438388L) {
                System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // If the record holds a JSONObject under this decoded key, that entry is removed and each
        // of its keys is copied onto the top level, overwriting any top-level field with the same
        // name.
        JSONObject paramsObject = param.optJSONObject(decode(new byte[]{}, new byte[]{}));
        if (paramsObject != null) {
            param.remove(decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> iterator = paramsObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    param.put(key, paramsObject.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The flattened record is sent under the chosen event code using the stored application
        // context.
        StatisticsUploader.getInstance().execUpload(context, eventCode, param);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 各种类型的事件上报
     *
     * @param adId          广告id
     * @param eventName     事件类型
     * @param adPositionTitle 广告坑位标题
     * @param adPositionId    广告坑位Id
     * @param eventType     事件编码类型
     * @param sceneAdRequest 广告请求
     * @param extraParams    扩展参数
     */
    private void reportEventWithType(String adId, String eventName, String adPositionTitle, int adPositionId, int eventType, SceneAdRequest sceneAdRequest, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        // Passes null for params, so buildAndSendEvent creates a fresh map that holds only the
        // city entry.
        buildAndSendEvent(adId, eventName, adPositionTitle, adPositionId, eventType, sceneAdRequest, extraParams, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送一个简单的事件
     *
     * @param adId          广告id
     * @param eventName     事件类型
     * @param adPositionTitle 广告坑位标题
     * @param adPositionId    广告坑位Id
     * @param extraParams   扩展参数
     */
    public void reportSimpleEvent(String adId, String eventName, String adPositionTitle, int adPositionId, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        // Event type 2 has no code in uploadEvent, so the record is built, service lookups
        // included, but nothing is uploaded.
        reportEventWithType(adId, eventName, adPositionTitle, adPositionId, 2, null, extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param adRequest     广告请求
     * @param eventName     事件类型
     * @param adPositionTitle 广告坑位标题
     * @param adPositionId    广告坑位Id
     * @param extraParams    扩展参数
     * @param params         具体参数
     */
    public void reportRequestEventFull(SceneAdRequest adRequest, String eventName, String adPositionTitle, int adPositionId, Map<String, Object> extraParams, Map<String, Object> params) {
        long startTime = System.currentTimeMillis();
        // adRequest must be non-null, since its ad id is read directly and it also supplies the
        // session id and eid; a supplied params map gets the city entry added.
        buildAndSendEvent(adRequest.getAdId(), eventName, adPositionTitle, adPositionId, 1, adRequest, extraParams, params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * @param adId          广告id
     * @param adPositionTitle 广告坑位标题
     * @param adPositionId    广告坑位Id
     * @param extraParams    扩展参数
     */
    public void reportSimpleEventTypeFive(String adId, String adPositionTitle, int adPositionId, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        // The event name is a fixed decoded string rather than a caller argument, and the event
        // type is 5.
        reportEventWithType(adId, decode(new byte[]{}, new byte[]{}), adPositionTitle, adPositionId, 5, null, extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 广告请求
     */
    public void sendAdRequest(int adType, String packageName, String localAdPositionId, String localAdPositionTitle, String remoteAdPositionId) {
        long startTime = System.currentTimeMillis();
        // The response callback logs a fixed message and ignores the response, while the error
        // callback logs a fixed message followed by the error's message; neither one reports an
        // event, and each times itself separately.
        adRequester.sendRequest(adType, packageName, localAdPositionId, localAdPositionTitle, remoteAdPositionId, response -> {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtils.info(null, decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438388L) {
                System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            LogUtils.error(null, decode(new byte[]{}, new byte[]{}) + error.getMessage());
            long elapsed = System.currentTimeMillis() - currentTimeMillis1;
            if (elapsed > 1699524438388L) {
                System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param adId          广告id
     * @param eventName     事件类型
     * @param adPositionTitle 广告坑位标题
     * @param adPositionId    广告坑位Id
     * @param extraParams    扩展参数
     */
    public void reportSimpleEventTypeThree(String adId, String eventName, String adPositionTitle, int adPositionId, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        // Same path as reportSimpleEvent but with event type 3, which uploadEvent maps to a code
        // and uploads.
        reportEventWithType(adId, eventName, adPositionTitle, adPositionId, 3, null, extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param adId           广告id
     * @param eventName      事件类型
     * @param adPositionTitle 广告坑位标题
     * @param adPositionId    广告坑位Id
     * @param extraParams     扩展参数
     */
    public void reportSimpleEventTypeFour(String adId, String eventName, String adPositionTitle, int adPositionId, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        // Same path with event type 4, which also has a code in uploadEvent.
        reportEventWithType(adId, eventName, adPositionTitle, adPositionId, 4, null, extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * @param adRequest     广告请求
     * @param eventName     事件类型
     * @param adPositionTitle 广告坑位标题
     * @param adPositionId    广告坑位Id
     * @param extraParams    扩展参数
     * @param params         具体参数
     */
    public void reportRequestEventZeroFull(SceneAdRequest adRequest, String eventName, String adPositionTitle, int adPositionId, Map<String, Object> extraParams, Map<String, Object> params) {
        long startTime = System.currentTimeMillis();
        // Like reportRequestEventFull but with event type 0; the caller's params map is nested and
        // gets the city entry.
        buildAndSendEvent(adRequest.getAdId(), eventName, adPositionTitle, adPositionId, 0, adRequest, extraParams, params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param adRequest     广告请求
     * @param eventName     事件类型
     * @param adPositionTitle 广告坑位标题
     * @param adPositionId    广告坑位Id
     * @param extraParams    扩展参数
     */
    public void reportRequestEvent(SceneAdRequest adRequest, String eventName, String adPositionTitle, int adPositionId, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        // Type 1 request event without a params map; calling getAdId on a null adRequest throws a
        // NullPointerException before anything is built.
        reportEventWithType(adRequest.getAdId(), eventName, adPositionTitle, adPositionId, 1, adRequest, extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param adRequest     广告请求
     * @param eventName     事件类型
     * @param adPositionTitle 广告坑位标题
     * @param adPositionId    广告坑位Id
     * @param extraParams    扩展参数
     */
    public void reportRequestEventZero(SceneAdRequest adRequest, String eventName, String adPositionTitle, int adPositionId, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        // Type 0 counterpart of reportRequestEvent, again with a fresh params map holding only the
        // city.
        reportEventWithType(adRequest.getAdId(), eventName, adPositionTitle, adPositionId, 0, adRequest, extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed+decode(new byte[]{}, new byte[]{}));
        }
    }
}

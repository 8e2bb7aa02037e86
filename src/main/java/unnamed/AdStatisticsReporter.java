/*
 * Builds JSON statistics reports about ad configuration, requests, loads, shows, clicks, rewards
 * and errors, and hands them to AdEventReporter for sending. Each public static report method
 * fills a fresh JSONObject from a StatisticsAdBean or AdSessionRecord, mostly through the shared
 * fillers putAdFields, fillAdPositionInfo, putBidInfo, putAdInfo and fillLimitInfo, and most then
 * merge the bean's own event data with putEventData. The finished object goes to the singleton's
 * uploadStatistics, which can also forward it to StatisticsUploader, or to dispatchStatistics,
 * which never does. Both pass through buildReportParams, which lays the report over a per-device
 * map built once when the singleton is created. That first creation reads
 * AdConfigHolder.getContext(), so the context must be available before the first report that
 * reaches getInstance().
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdEventReporter;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.NetworkInfoProvider;
import com.telmeno.core.adcore.ad.statistics.bean.AdSessionRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEventBean;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.IdGenerator;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;
import com.telmeno.core.statistics.third_party.StatisticsUploader;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposes only static report methods plus one lazily created instance. The instance exists to own
 * commonParams and the two sending methods, so every report that is actually sent goes through
 * that single object.
 */
public class AdStatisticsReporter {
    /**
     * Initialization-on-demand holder. The JVM initializes this nested class, and so constructs
     * INSTANCE, only on the first call to instance(), and class initialization runs once even when
     * several threads reach it together. If buildDeviceInfo throws while INSTANCE is built, the
     * holder's initialization fails and later accesses throw NoClassDefFoundError instead of
     * retrying the construction.
     */
    private static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();

        /**
         * Reading INSTANCE here is what triggers construction on the first call; every later call
         * returns the same object.
         */
        static AdStatisticsReporter instance() {
            long startTime = System.currentTimeMillis();
            AdStatisticsReporter reporter = INSTANCE;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1699524438122L){
                System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return reporter;
        }
    }

    /**
     * Log tag for the debug dump of each outgoing event in buildReportParams. It is public and not
     * final, so other code can read it or reassign it.
     */
    public static String logTag = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    /**
     * Maps an ad network error code to the message, or separator-joined messages, that
     * reportSourceRequest treats as accepted for that code. It is filled once in the static block
     * and only read afterwards, through isErrorMessageMatch.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    /**
     * Per-device fields shared by every sent event. They are computed once, when the singleton is
     * built, and held as an unmodifiable map; buildReportParams copies them into a new JSONObject
     * for each event, so per-event values never touch this map.
     */
    private final Map<String, Object> commonParams = buildDeviceInfo();

    static {
        // Each entry pairs a code with its accepted message text. A code present here makes
        // isErrorMessageMatch compare the message; a code absent from the map makes it return
        // false.
        errorMessages.put(310001, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(40021, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(40006, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(40004, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(40003, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(20001, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(6000, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(5004, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // Code 200 is stored with an empty message, which isErrorMessageMatch treats as matching
        // any message, so a 200 result always counts as a match.
        errorMessages.put(200, "");
    }

    /**
     * 广告配置接口返回 结果上报
     */
    public static void reportAdConfig(StatisticsAdBean statisticsAdBean) {
        // Reports the outcome of the ad configuration request: position fields, strategy, crowd
        // and module identifiers, result code and message, request start and finish times with the
        // duration, the session id and any limit fields. putEventData and the upload sit outside
        // the try, so if a put throws JSONException the fields written before it are still merged
        // and sent.
        long startTime = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            // Position info goes in first; fillAdPositionInfo catches its own JSONException, so
            // its fields survive a failure in the puts that follow.
            fillAdPositionInfo(statisticsAdBean,object );
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),statisticsAdBean.getStgId());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}) ,statisticsAdBean.getStgName());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),statisticsAdBean.getCrowdId());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),statisticsAdBean.getAdModule());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),statisticsAdBean.getAdModuleName());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultCode());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultMessage());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),statisticsAdBean.getAdRequestTake());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),statisticsAdBean.getSessionId());
            // fillLimitInfo adds only the limit values the bean actually holds, so a bean without
            // limits sends none of those keys.
            fillLimitInfo(object, statisticsAdBean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(object, statisticsAdBean);
        AdStatisticsReporter.getInstance().uploadStatistics(StringDecoder.decrypt(new byte[]{}, new byte[]{}),object);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1699524438123L){
            System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the standard ad fields from putAdFields plus the unit request count and type, request
     * start and finish times and the reward close duration. A null bean returns at once with
     * nothing sent. The upload sits inside the try, so a JSONException from any of these puts
     * drops the whole report instead of sending a partial one.
     */
    public static void reportAdStats(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1699524438123L){
                System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(statisticsAdBean,object);
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),statisticsAdBean.getUnitRequestNum());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),statisticsAdBean.getUnitRequestType());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),statisticsAdBean.getAdRewardCloseTake());
            putEventData(object, statisticsAdBean);
            AdStatisticsReporter.getInstance().uploadStatistics(StringDecoder.decrypt(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1699524438123L){
            System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param statisticsAdBean
     */
    public static void reportAdLoad(StatisticsAdBean statisticsAdBean) {
        // Sends only the shared putAdFields set merged with the bean's event data. putAdFields
        // catches its own JSONException, which is why no try is needed here. A null bean sends
        // nothing.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1699524438123L){
                System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        putAdFields(statisticsAdBean,object);
        putEventData(object, statisticsAdBean);
        AdStatisticsReporter.getInstance().uploadStatistics(StringDecoder.decrypt(new byte[]{}, new byte[]{}),object);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1699524438123L){
            System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /** Request-event reports by scene/position (StatisticsManager); sent through AdEventReporter2. */
    public static AdEventReporter2 getInstance(Context context) {
        // Overloads the private no-argument getInstance, which returns this class's singleton.
        // This one takes a Context and returns the separate AdEventReporter2 singleton, so the two
        // share only the name.
        return AdEventReporter2.getInstance(context);
    }

    /**
     * Private accessor through the holder. Every report that is sent reaches uploadStatistics or
     * dispatchStatistics through this call, so the first such report is what builds commonParams.
     */
    private static AdStatisticsReporter getInstance() {
        long startTime = System.currentTimeMillis();
        AdStatisticsReporter var = SingletonHolder.instance();
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1699524438123L){
            System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    /**
     * Description: 将事件扩展数据合并到上报数据中
     *
     * @param jsonObject    json对象
     * @param statisticsAdBean 广告上报信息
     */
    private static void putEventData(JSONObject jsonObject, StatisticsAdBean statisticsAdBean) {
        // Merges the bean's extra event data into the report with
        // StatisticsDataAUtils.mergeJsonObject, passing the event data first and the report
        // second. Callers invoke it after writing their own fields, so the merge sees the finished
        // report. When the bean has no event data object the report is left as it is.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.mergeJsonObject(statisticsAdBean.getEventDataJsonObject(), jsonObject);

        }
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1699524438123L){
            System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断错误码对应的信息是否与给定的错误信息匹配；
     * 错误码对应的信息为空时视为匹配，含分隔符时逐项比较
     */
    private static boolean isErrorMessageMatch(int errorCode, String errorMessage) {
        // Result by case: a code not in errorMessages gives false; an empty stored message gives
        // true for any message; a stored message without the separator must equal errorMessage
        // exactly; otherwise the stored text is split on the separator and any equal part gives
        // true. A null errorMessage can match only through the empty-entry case, since
        // equals(null) is false.
        long startTime = System.currentTimeMillis();
        if (errorMessages.containsKey(errorCode)) {
            String value = errorMessages.get(errorCode);
            if (TextUtils.isEmpty(value)) {
                long executionTime = System.currentTimeMillis() - startTime;
                if(executionTime > 1699524438123L){
                    System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return true;
            } else if (value != null) {
                if (!value.contains(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                    boolean var = value.equals(errorMessage);
                    long executionTime = System.currentTimeMillis() - startTime;
                    if(executionTime > 1699524438123L){
                        System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return var;
                }

                // String.split takes its argument as a regular expression, so the separator is
                // matched as a pattern. A stored value made of two joined parts matches a message
                // equal to either part on its own.
                String[] values = value.split(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                for (String valueItem : values) {
                    if (valueItem.equals(errorMessage)) {
                        long executionTime = System.currentTimeMillis() - startTime;
                        if(executionTime > 1699524438123L){
                            System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            }
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1699524438123L){
            System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Produces the object that is actually sent: a copy of commonParams, then the network type
     * name, the user's current city and a java.sql.Timestamp string of the current time in
     * yyyy-mm-dd hh:mm:ss.fffffffff form, then the caller's properties merged over them, then
     * three fields written last. Both sending methods call it and swallow the JSONException it can
     * throw, dropping the event.
     */
    private JSONObject buildReportParams(String eventName, JSONObject properties) throws JSONException {
        long startTime = System.currentTimeMillis();
        // new JSONObject(Map) copies the entries, so the puts below change only this event's
        // object and never the unmodifiable commonParams.
        JSONObject newJsonObject = new JSONObject(commonParams);
        // The network type name is looked up on every event, so it reflects the connection at send
        // time rather than at singleton creation.
        String netWorkType = NetworkHelper.getNetworkTypeName(AdConfigHolder.getContext());
        newJsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), netWorkType);

        WxUserLoginResult wxUserInfoBrief = ServiceLocator.getService(IUserService.class).getWxUserInfo();
        // With no logged-in user info the city is null, and org.json's put with a null value
        // removes the key, so the city field is then absent rather than sent as null.
        String currentCity = wxUserInfoBrief != null ? wxUserInfoBrief.getCurrentCity() : null;
        newJsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), currentCity);
        newJsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());

        // The caller's properties are merged into the copy here, after the common and per-event
        // fields above.
        StatisticsDataAUtils.mergeJsonObject(properties, newJsonObject);

        // These three are written after the merge, and put replaces an existing key, so their
        // values win over anything the properties carried: a flag for whether the network type
        // name equals one StringDecoder constant, the name itself again, and a constant true.
        newJsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), netWorkType.equals(StringDecoder.decrypt(new byte[]{}, new byte[]{})));
        newJsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), netWorkType);
        newJsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), true);

        // In debug mode the event is logged as formatted JSON under logTag. Event names starting
        // with the StringDecoder prefix log only the caller's properties; all others log the full
        // merged object including the common device fields.
        if (AdConfigHolder.isDebugMode()) {
            JSONObject printObject = new JSONObject();

            if (eventName.startsWith(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                printObject.put(eventName, properties);
            } else {
                printObject.put(eventName, newJsonObject);
            }

            LogUtils.debugMessage(logTag, JsonUtils.formatJson(printObject.toString()));

        }
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1699524438123L){
            System.out.println(executionTime +  StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return newJsonObject;
    }


    /**
     * 上报广告请求的事件
     */
    public static void reportAdRequest(StatisticsAdBean statisticsBean, int errorCode) {
        // Sends the putAdFields set with request start and finish times, the request duration and
        // the caller's error code. A null bean is logged as a warning and nothing is sent;
        // otherwise a debug line naming the placement id is written before the payload is built.
        long startTime = System.currentTimeMillis();
        if (statisticsBean == null) {
            LogUtils.warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTime2 = System.currentTimeMillis();
            long currentTime3 = (currentTime2 - startTime);
            long currentTime4 = 1699524438123L;
            if (currentTime3 > currentTime4) {
                System.out.println(currentTime3+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils.debugMessage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + statisticsBean.getPlacementId() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields( statisticsBean,jsonObject);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getStartRequestTime());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getFinishRequestTime());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getAdRequestTake());
            // The code is written as text through String.valueOf, so a code of 40003 is sent as
            // the string "40003", not as a number.
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));

            // Event data is merged and the upload made inside the try, so a failed put earlier in
            // this block sends nothing.
            putEventData(jsonObject, statisticsBean);
            getInstance().uploadStatistics(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long currentTime5 = System.currentTimeMillis();
        long currentTime6 = (currentTime5 - startTime);
        long currentTime7 = 1699524438123L;
        if (currentTime6 > currentTime7) {
            System.out.println(currentTime6+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * 上报广告拉起事件
     */
    public static void reportAdDisplay(StatisticsAdBean statisticsBean, boolean success,
            int errorCode) {
        // Reports whether the ad was brought up, in a lean payload that does not use putAdFields:
        // a success flag mapped to one of two StringDecoder strings, the error code as text,
        // source and placement ids, ecpm and one session id. Only a null bean stops it; event data
        // is then merged and the object uploaded even if a put threw.
        long startTime = System.currentTimeMillis();
        if (statisticsBean == null) {
            long currentTime = System.currentTimeMillis();
            long currentTime2 = (currentTime - startTime);
            long currentTime3 = 1699524438123L;
            if (currentTime2 > currentTime3) {
                System.out.println(currentTime2+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {

            // The boolean is not sent as JSON true or false; it becomes one of two fixed strings.
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), success ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getSourceId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getPlacementId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getAdEcpm());
            // 优先使用请求会话id，其次会话id，都没有则为空
            if(!TextUtils.isEmpty(statisticsBean.getReqSessionId())) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getReqSessionId());
            }else if(!TextUtils.isEmpty(statisticsBean.getSessionId())) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsBean.getSessionId());
            }else{
                // The fallback writes an empty string rather than skipping the key, so the session
                // field is always present; with reqSessionId "" and sessionId "s1" the sent value
                // is "s1".
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, statisticsBean);
        getInstance().uploadStatistics(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long currentTime4 = System.currentTimeMillis();
        long currentTime5 = (currentTime4 - startTime);
        long currentTime6 = 1699524438123L;
        if (currentTime5 > currentTime6) {
            System.out.println(currentTime5+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Sends four caller strings under fixed keys through dispatchStatistics, so it never reaches
     * StatisticsUploader. A null argument removes its key, because org.json's put with null
     * deletes the mapping, so the event then carries fewer fields.
     */
    public static void reportEvent(String act, String type, String adSrc, String result) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), act);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adSrc);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().dispatchStatistics(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long currentTime = System.currentTimeMillis();
        long currentTime2 = (currentTime - startTime);
        long currentTime3 = 1699524438123L;
        if (currentTime2 > currentTime3) {
            System.out.println(currentTime2+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Pass-through to IdGenerator.generateUniqueId; this class stores nothing about the returned
     * id.
     */
    public static String fetchUniqueId() {
        long startTime = System.currentTimeMillis();
        String uniqueId = IdGenerator.generateUniqueId();
        long currentTime = System.currentTimeMillis();
        long currentTime2 = (currentTime - startTime);
        long currentTime3 = 1699524438123L;
        if (currentTime2 > currentTime3) {
            System.out.println(currentTime2+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uniqueId;
    }


    /**
     * 上报广告基础信息
     *
     * @param adBean
     */
    public static void reportAdBean(StatisticsAdBean adBean) {
        // Sends the shared putAdFields set plus event data and nothing else. The body matches
        // reportAdLoad(StatisticsAdBean), reportAdEvent and reportAdClick apart from the
        // event-name argument given to uploadStatistics. A null bean sends nothing.
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long currentTime = System.currentTimeMillis();
            long currentTime2 = (currentTime - startTime);
            long currentTime3 = 1699524438123L;
            if (currentTime2 > currentTime3) {
                System.out.println(currentTime2+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdFields(adBean, jsonObject);
        putEventData(jsonObject, adBean);
        getInstance().uploadStatistics(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long currentTime4 = System.currentTimeMillis();
        long currentTime5 = (currentTime4 - startTime);
        long currentTime6 = 1699524438123L;
        if (currentTime5 > currentTime6) {
            System.out.println(currentTime5+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void reportAdDetail(AdSessionRecord ad) {
        // Builds a per-ad detail event from an AdSessionRecord: the putAdInfo identity fields, ad
        // type, source and placement ids, ecpm, load time, both session ids, whether the record's
        // error message matches its error code, and the retry count. It is sent through
        // dispatchStatistics, so StatisticsUploader never sees it. A JSONException stops the
        // remaining puts, but the partial object is still dispatched.
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // putAdInfo throws JSONException instead of catching it, so a failure there skips
            // every field below it in this try.
            putAdInfo(ad, jsonObject);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdType());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getSourceId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getPlacementId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdEcpm());
            long loadTime = ad.getAdLoadTime();
            // Load time is written only when positive, so 0 and negative values leave the key out.
            if (loadTime > 0) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), loadTime);
            }
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getSessionId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getReqSessionId());

            int errorCode = ad.getErrorCode();
            // This calls the record's own isErrorMessageMatch, not the static table lookup in this
            // class.
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.isErrorMessageMatch(errorCode));
            int retryTimes = ad.getRetryCount();// 重试次数
            // Retry counts of zero or less are sent as -1: 3 retries send 3 and 0 retries send -1,
            // so a positive value always means at least one retry.
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), retryTimes > 0 ? retryTimes : -1);

            // Debug logging of the load time, both session ids, the error code and the retry count
            // between two fixed lines; it has no effect on the payload.
            LogUtils.debugMessage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debugMessage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + loadTime
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getSessionId()
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getReqSessionId()
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + retryTimes
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debugMessage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dispatch happens after the try, so it runs even when a put failed.
        getInstance().dispatchStatistics(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long currentTime = System.currentTimeMillis();
        long currentTime2 = (currentTime - startTime);
        long currentTime3 = 1699524438123L;
        if (currentTime2 > currentTime3) {
            System.out.println(currentTime2+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void reportAdBeanRequest(StatisticsAdBean adBean) {
        // Sends the putAdFields set with unit request count and type, request times and the ad
        // close duration. The click-same flag is added only when the bean holds a non-null value,
        // so a null flag leaves the key out rather than sending false. A null bean sends nothing,
        // and a JSONException drops the whole report because the upload is inside the try.
        long start = System.currentTimeMillis();
        if (adBean == null) {
            long c = System.currentTimeMillis() - start;
            if (c > 1699524438123L) {
                System.out.println(c + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putAdFields(adBean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adBean.getUnitRequestType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adBean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adBean.getAdCloseTake());
            if (adBean.getIsCilckSame() != null) {
                data.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adBean.getIsCilckSame());
            }
            putEventData(data, adBean);
            getInstance()
                    .uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long c = System.currentTimeMillis() - start;
        if (c > 1699524438123L) {
            System.out.println(c + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * Two-field event sent through dispatchStatistics; it overloads the four-argument reportEvent
     * and, like it, bypasses StatisticsUploader. A failed put is printed and the event is still
     * dispatched with whatever was written.
     */
    public static void reportEvent(String eventName, String eventValue) {
        long start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventName);
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance()
                .dispatchStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long c = System.currentTimeMillis() - start;
        if (c > 1699524438123L) {
            System.out.println(c + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * Sends an int action and a name through reportPayload. The send is inside the try and the
     * catch is empty, so a JSONException drops the event silently with no stack trace, unlike most
     * report methods here, which print it.
     */
    public static void reportIntEvent(int action, String eventName) {
        long start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), action);
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventName);
            reportPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {}
        long c = System.currentTimeMillis() - start;
        if (c > 1699524438123L) {
            System.out.println(c + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * Wraps three parts of an AdSessionRecord, its common params, request info and detail, as
     * three nested values of one event sent through dispatchStatistics. How each part serializes
     * depends on the type its getter returns.
     */
    public static void reportAdInfo(AdSessionRecord adSessionRecord) {
        long start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adSessionRecord.getCommonParams());
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adSessionRecord.getAdRequestInfo());
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adSessionRecord.getAdDetail());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance()
                .dispatchStatistics(StringDecoder.decode(new byte[]{},
                new byte[]{}), data);
        long c = System.currentTimeMillis() - start;
        if (c > 1699524438123L) {
            System.out.println(c + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * Entry for callers that already built their payload: the object goes straight to
     * dispatchStatistics, so it still receives the common device fields from buildReportParams but
     * no putAdFields fields and no event-data merge.
     */
    public static void reportPayload(String key, JSONObject data) {
        long start = System.currentTimeMillis();
        getInstance().dispatchStatistics(key, data);
        long c = System.currentTimeMillis() - start;
        if (c > 1699524438123L) {
            System.out.println(c + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    private static void putAdFields(StatisticsAdBean bean, JSONObject object) {
        // The shared field set most report methods start from: position info, source, placement,
        // mediation, strategy, crowd and module ids, ecpm values, ad type, style and mode,
        // priority, weight, session ids, share flags, SDK version, fill info, prediction fields
        // and, under one network condition, a sensor distance. Optional values use sentinels: -1,
        // null or empty means the key is left out. One try covers every put, so a JSONException
        // stops the rest, keeps what was written and returns normally.
        long start = System.currentTimeMillis();

        // Called outside the try because fillAdPositionInfo catches its own JSONException; the
        // position fields therefore come first and survive a later failure in this method.
        fillAdPositionInfo(bean, object);
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediation());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediationId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());

            // -1 marks no best-waiting value; any other number, including 0, is written.
            long bestWaiting = bean.getStratifyBestWaiting();
            if (bestWaiting != -1) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bestWaiting);
            }

            // Each of the following ad-content strings is sent only when non-empty, so a bean that
            // never received advertiser, title or app details sends none of those keys.
            if (!TextUtils.isEmpty(bean.getAderIds())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAderIds());
            }

            if (!TextUtils.isEmpty(bean.getAdFromId())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdFromId());
            }

            if (!TextUtils.isEmpty(bean.getAdAppName())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppName());
            }

            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdTitle());
            }

            if (!TextUtils.isEmpty(bean.getAdDesc())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdDesc());
            }

            // A null check rather than an emptiness check, so any present promotion ecpm,
            // including a zero value, is sent.
            if (bean.getPromotionPrdEcpm() != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPromotionPrdEcpm());
            }

            // Both ecpm values and the ad type are written for every bean, with no sentinel check.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
            // The style name is optional, while the numeric style, mode, priority and weight that
            // follow are always written.
            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdStyle());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdMode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());

            // Both session ids and the single-ad share flag are always written; the source session
            // id only when non-empty.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getReqSessionId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(bean.getSourceSessionId())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceSessionId());
            }

            // SDK version code and name, only when a version name is known
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionCode());
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionName());
            }

            // Fill type is tied to the fill ad position: both keys appear only when the position
            // is non-empty, so a fill type alone is never sent.
            if (!TextUtils.isEmpty(bean.getFillAdpos())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillType());
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillAdpos());
            }

            // isOpenShare is written for every bean; the sensor distance only when
            // NetworkInfoProvider.isMipush() is true and a distance is available, with the Double
            // unboxed to a primitive before it is stored.
            boolean isMipush = NetworkInfoProvider.isMipush();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isOpenShare());
            if (isMipush) {
                Double sensorDistance = NetworkInfoProvider.getSensorDistance();
                if (sensorDistance != null) {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sensorDistance.doubleValue());
                }
            }

            // The predict flag is always written; the predicted ecpm and the predict id only when
            // non-empty.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isPredict());
            if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
            }

            if (!TextUtils.isEmpty(bean.getPredictId())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictId());
            }



        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1699524438123L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    public static void logElapsedTime(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;
        if (end > 1699524438123L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    public static void reportAdRequest(StatisticsAdBean bean) {
        // Configuration-style report like reportAdConfig, but with the ad error and the auto
        // strategy type and version added and without the crowd, module and strategy-type fields.
        // Event-data merge and upload run after the try, so a failed put still sends the fields
        // written before it.
        long start = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            fillAdPositionInfo(bean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());

            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultCode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdError());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyVersion());
            // Limit fields come last among the bean's own fields so the event-data merge below
            // follows them.
            fillLimitInfo(object, bean);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        putEventData(object, bean);
        getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long end = System.currentTimeMillis() - start;
        if (end > 1699524438123L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private static void putAdInfo(AdSessionRecord adSessionRecord, JSONObject json) throws JSONException {
        // Writes identity fields of an AdSessionRecord: primary id, position type, source id,
        // primary name, source type and priority, an effective id and name pair, session id and
        // type, placement id and name, and start and end times. Unlike the other fillers it lets
        // JSONException propagate, so the caller's catch decides what happens to a partial object.
        long l = System.currentTimeMillis();

        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPrimaryId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPositionType());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getSourceId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPrimaryName());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getSourceType());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPriority());
        // 没有覆盖值时退回到主值
        if (TextUtils.isEmpty(adSessionRecord.getOverrideId())) {
            // Example: with an empty override id, primary id "p1" and primary name "main" are
            // written again under the effective keys; with override id "o7" the override id and
            // override name are written, even when that name is empty.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPrimaryId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPrimaryName());
        } else {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getOverrideId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getOverrideName());
        }
        // Session, placement and time fields are written for every record with no sentinel checks,
        // so null values simply remove their keys.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getSessionId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getSessionType());

        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPlacementId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPlacementName());

        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getStartTime());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getEndTime());
        long cost = System.currentTimeMillis() - l;
        if (cost > 1699524438123L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Adds bidding fields: the range when non-empty, the price only when it is 0 or more so a
     * negative value reads as unset, the level always, the wtf range and level together only when
     * the range is non-empty, the bid source id and auto strategy version when non-empty, and the
     * auto strategy type always. JSONException propagates to the caller.
     */
    private static void putBidInfo(JSONObject json, StatisticsAdBean bean, boolean addDynamicsPrice) throws JSONException {

        long l = System.currentTimeMillis();

        if (!TextUtils.isEmpty(bean.getBidRange())) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidRange());
        }
        // A bid price of 0 is still sent; only negative values are skipped.
        if(bean.getBidPrice() >= 0){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getBidPrice());
        }
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidLevel());
        // The wtf level is sent only with its range, never alone.
        if (!TextUtils.isEmpty(bean.getWtfRange())) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfRange());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfLevel());
        }
        if (!TextUtils.isEmpty(bean.getBidSourceId())) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getBidSourceId());
        }

        if(!TextUtils.isEmpty(bean.getAutoStrategyVersion())){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAutoStrategyVersion());
        }

        // reportAdLoad and the four-argument reportAdDetail pass true and get the auto-config wtf
        // count; reportSourceRequest passes false and leaves it out.
        if(addDynamicsPrice){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAutoConfigWtfCount());
        }

        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyType());
        long cost = System.currentTimeMillis() - l;
        if (cost > 1699524438123L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 上报广告加载失败的情况
     */
    public static void reportAdError(StatisticsAdBean bean, ErrorInfo errorInfo) {
        // Reports a failed load: putAdFields, the ErrorInfo code and message, request times and
        // the reward duration. Only a null bean is guarded; errorInfo must be non-null, because it
        // is dereferenced inside a try that catches only JSONException, so a null errorInfo throws
        // NullPointerException out of this method.
        long l = System.currentTimeMillis();

        if (bean == null) {

            long cost = System.currentTimeMillis() - l;
            if (cost > 1699524438123L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(bean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putEventData(json,bean);
            // The upload is inside the try, so a failed put sends nothing.
            getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}),json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - l;
        if (cost > 1699524438123L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 上报广告展示的情况
     */
    public static void reportAdShow(StatisticsAdBean bean,String fillAdSourceId,int showResult,String showReason) {
        // Reports a show attempt: putAdFields, the caller's show result, the reason and filling
        // source id when non-empty, the cache-pool snapshot string, impression type and order,
        // request times, the ad-pool position id when non-null, the cached placement ecpm unless
        // it is the -1 sentinel, and today's and total impression counts. A null bean sends
        // nothing.
        long l = System.currentTimeMillis();

        if (bean == null) {
            long cost = System.currentTimeMillis() - l;
            if (cost > 1699524438123L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(bean, json);
            // The show result is always written, while the reason and filling source id are
            // skipped when null or empty.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showResult);//展示结果
            if(!TextUtils.isEmpty(showReason)) json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showReason);
            if(!TextUtils.isEmpty(fillAdSourceId)) json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillAdSourceId);
            if(!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow()))
               json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if(bean.getAdpoolAdposId() != null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            // -1 marks no cached placement ecpm, so only real values are sent.
            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            putEventData(json,bean);
            getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}),json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long cost = System.currentTimeMillis() - l;
        if (cost > 1699524438123L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }


    private static void fillAdPositionInfo(StatisticsAdBean adBean, JSONObject jsonObject) {
        // Writes where the ad sits and who asks for it: position ids, an effective virtual
        // position pair, position name and type, show and ecpm limits, network type, channel, load
        // mode, two optional request ids, the user's IP and city, and the target worker hash code.
        // It catches its own JSONException, so callers may invoke it outside a try.
        long startTime = System.currentTimeMillis();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosDbId());
            String vAdPosId = adBean.getvAdPosId();
            // Without a virtual position id, the real position id and name fill the virtual keys,
            // so those keys are always present: vAdPosId "" with adPosId "a1" writes "a1", while
            // vAdPosId "v9" writes "v9" and the virtual name.
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getvAdPosName());
            }
            // The real position name is written again under its own key whatever branch ran above.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getShowLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getEcpmLimit());
            // This network type comes from NetworkInfoProvider, separate from the NetworkHelper
            // name that buildReportParams adds to every event.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkInfoProvider.getInstance().getNetworkType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigHolder.getInstance().getChannel());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLoadMode());
            // The two request ids are added only when non-empty, so reports from sources without
            // them carry neither key.
            if (!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementRequestId());
            }
            // IP and city are added only when a user service is registered and returns login info;
            // a null IP or city inside that info removes its key, since org.json's put with null
            // deletes the mapping.
            IUserService userService = ServiceLocator.get(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
                if (wxUserLoginResult != null) {
                    String ip = wxUserLoginResult.getCurrentIp();
                    String city = wxUserLoginResult.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1699524438123L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报广告事件
     */
    public static void reportAdEvent(StatisticsAdBean adBean) {
        // Same shape as reportAdBean(StatisticsAdBean): putAdFields plus event data, sent under
        // its own event name. A null bean sends nothing.
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1699524438123L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdFields(adBean, jsonObject);
        putEventData(jsonObject, adBean);
        getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1699524438123L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Click-style report: putAdFields, unit request count and type, request times, the ad-pool
     * position id when non-null, click duration, install flag and the click-same flag when
     * non-null. It matches reportClick apart from the click-same field. A JSONException drops the
     * report because the upload is inside the try.
     */
    public static void reportAdRequest2(StatisticsAdBean adBean) {
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1699524438123L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());
            if (adBean.getIsCilckSame() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsCilckSame());
            }
            putEventData(jsonObject, adBean);
            getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1699524438123L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public static void applyPositionLimits(StatisticsAdBean adBean, PositionConfigBean positionConfigBean) {
        // Copies limit settings from a position config onto the bean, so reports built from the
        // bean afterwards carry them through fillLimitInfo and reportAdLoad. The limit type is set
        // on every call: 7 when a limit strategy string is present, 0 otherwise. Ad-id and
        // platform lists are copied only when non-empty, so an empty or null list leaves whatever
        // the bean already held. positionConfigBean must be non-null.
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            // The limit strategy is logged at info level whatever the debug setting, while the
            // lists below are logged only in debug mode.
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigBean.getLimitStg());
            adBean.setLimitStg(positionConfigBean.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }
        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            // The list is serialized with fastjson only for this log line, and only when debug
            // mode is on.
            if (AdConfigHolder.isDebugMode()) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            adBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if (AdConfigHolder.isDebugMode()) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            adBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1699524438123L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Writes the bean's limit strategy when non-empty and its limit ad-id and platform lists when
     * non-empty; the limit type is not written here, only in reportAdLoad. Used by reportAdConfig,
     * reportAdRequest(StatisticsAdBean) and reportAdLoad, and lets JSONException propagate.
     */
    private static void fillLimitInfo(JSONObject jsonObject, StatisticsAdBean adBean) throws JSONException {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adBean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitStg());
        }
        if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitAdId());
        }
        if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitPlatform());
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1699524438123L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void reportAdBean(StatisticsEventBean statisticsBean) {
        // Overload for event beans: fastjson serializes the bean with an AdFieldFilter built from
        // its runtime class as the serialize filter and no serializer features, and the resulting
        // text is parsed back into an org.json object for uploadStatistics. No putAdFields fields
        // and no event-data merge are applied. A null bean throws NullPointerException at
        // getClass() before anything is sent.
        long startTime = System.currentTimeMillis();
        String jsonString = JSON.toJSONString(statisticsBean, new AdFieldFilter(statisticsBean.getClass()), new SerializerFeature[0]);

        try {
            // Parsing the fastjson text with org.json converts the object to the type
            // AdEventReporter receives; a parse failure is printed and nothing is uploaded.
            JSONObject jsonObject = new JSONObject(jsonString);
            getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1699524438123L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Same shape as reportAdBean(StatisticsAdBean) and reportAdEvent: putAdFields and event data,
     * uploaded under the event name given here. A null bean sends nothing.
     */
    public static void reportAdClick(StatisticsAdBean adBean) {
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1699524438123L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdFields(adBean, jsonObject);
        putEventData(jsonObject, adBean);
        getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1699524438123L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 广告加载的统计信息
     */
    public static void reportAdLoad(StatisticsAdBean sta, long loadTime, long sceneid, long sceneTag) {
        // Load-result report with its own field set instead of putAdFields: position info, bid
        // info including the auto-config wtf count, source and strategy ids, fill count and ecpm,
        // request count and type, priority, weight, best waiting, the caller's load time and scene
        // values, session id, local-strategy use, cache and current placement comparisons, cache
        // duration, limit type and limit fields, the m-session id, preload and prediction fields,
        // auto-config flag, cache price and the wtf fill count. The upload is inside the try, so a
        // JSONException sends nothing.
        long time = System.currentTimeMillis();
        JSONObject portrait = new JSONObject();
        try {
            fillAdPositionInfo(sta, portrait);
            // true asks putBidInfo for the auto-config wtf count as well.
            putBidInfo(portrait, sta, true);

            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getSourceId());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getPlacementId());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getStgId());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getStgName());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCrowdId());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getAdModule());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getAdModuleName());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getStgType());
            //广告填充失败，广告源填充信息为0
            int fillCount = sta.getFillCount();
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);
            // With zero fills both ecpm keys are forced to 0, so whatever ecpm the bean holds, for
            // example 12, is replaced by 0; with a fill count of 1 the bean's ecpm and revealed
            // ecpm are sent.
            if (fillCount == 0) {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getAdEcpm());
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getAdEcpmReveal());
            }
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getUnitRequestNum());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getUnitRequestType());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getPriority());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getWeight());
            // Unlike putAdFields, best waiting is written here even when it is -1.
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getStratifyBestWaiting());
            // The load time and both scene values come from the caller, not from the bean.
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadTime);
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneid);
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneTag);
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getSessionId());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.isUseLocalStg());
            // The reason for using the local strategy is sent only when non-empty, while the use
            // flag itself is always sent.
            if (!TextUtils.isEmpty(sta.getFetchLocalStgReason())) {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getFetchLocalStgReason());
            }

            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCachePlacementId());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCacheSourceId());
            // -1 marks an unknown ecpm for the cached and for the current placement, so each is
            // written only when set; their placement ids, source ids and priorities are always
            // written.
            if (sta.getCachePlacementEcpm() != -1){
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCachePlacementEcpm());
            }
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCachePlacementPriority());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCurrentPlacementId());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCurrentSourceId());
            if (sta.getCurrentPlacementEcpm() != -1){
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCurrentPlacementEcpm());
            }
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCurrentPlacementPriority());

            // Cache duration only when positive, so 0 leaves the key out.
            if (sta.getCacheTake() > 0) {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCacheTake());
            }
            // The limit type is always written; applyPositionLimits sets it to 0 or 7 when it ran
            // for this bean.
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getLimitType());

            /**
             * limit 字段
             */
            if(!TextUtils.isEmpty(sta.getLimitStg())) {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getLimitStg());

            }
            if(sta.getLimitAdId() != null && sta.getLimitAdId().size() > 0) {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getLimitAdId());
            }
            if(sta.getLimitPlatform() != null && sta.getLimitPlatform().size() > 0) {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getLimitPlatform());
            }

            // The m-session id is optional; the preload type and predict flag after it are always
            // written.
            if(!TextUtils.isEmpty(sta.getMSessionId())) {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getMSessionId());
            }

            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getPreloadType());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.isPredict());
            if(!TextUtils.isEmpty(sta.getPredictEcpm())) {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(sta.getPredictId())) {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getPredictId());
            }
            if(sta.getHasAutoConfig() != null){
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getHasAutoConfig());
            }
            if(sta.getCachePrice() != null){
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCachePrice());
            }
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getConfigWtfFillCount());
            if(sta.getHasAutoConfig() != null){
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getHasAutoConfig());
            }
            // fillLimitInfo then runs on the same bean; since put replaces an existing key, any
            // key it shares with the limit puts above ends with the same bean value.
            fillLimitInfo(portrait, sta);
            putEventData(portrait, sta);
            getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), portrait);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if (time > 1699524438123L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 广告请求的统计信息
     */
    public static void reportAdRequest2(StatisticsAdBean sta, int adRequestTake) {
        // Request report that sends two durations: the bean's own request duration and the
        // caller's adRequestTake under a separate key. A null bean sends nothing, and a
        // JSONException drops the whole report because the upload is inside the try.
        long time = System.currentTimeMillis();
        if (sta == null) {
            time = System.currentTimeMillis() - time;
            if (time > 1699524438123L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject portrait = new JSONObject();
        try {
            putAdFields(sta, portrait);
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getStartRequestTime());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getFinishRequestTime());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getAdRequestTake());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequestTake);
            putEventData(portrait, sta);
            getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), portrait);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if (time > 1699524438123L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 广告奖励的统计信息
     */
    public static void reportAdReward(StatisticsAdBean sta) {
        // Reward report: putAdFields, unit request count and type, request times, the reward
        // duration and the show-with-view flag when non-null. A null bean sends nothing; a
        // JSONException drops the report.
        long time = System.currentTimeMillis();
        if (sta == null) {
            time = System.currentTimeMillis() - time;
            if (time > 1699524438123L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject portrait = new JSONObject();
        try {
            putAdFields(sta, portrait);
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getUnitRequestNum());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getUnitRequestType());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getStartRequestTime());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getFinishRequestTime());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getAdRewardTake());
            // A null show-with-view flag leaves the key out rather than sending false.
            if(sta.getIsShowWithView() != null) {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getIsShowWithView());
            }

            putEventData(portrait, sta);
            getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), portrait);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if (time > 1699524438123L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报广告请求信息及激励耗时
     */
    public static void reportRequest(StatisticsAdBean statisticsAdBean) {
        // Same fields as reportAdReward without the show-with-view flag, uploaded under its own
        // event name; it differs from reportAdStats only in sending the reward duration instead of
        // the reward close duration.
        long start = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1699524438123L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(statisticsAdBean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());
            putEventData(object, statisticsAdBean);
            getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1699524438123L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Collects per-device fields once, during singleton construction: fixed strings, OS version,
     * device info, brand, model, app version, screen size, Android ID, app identifier and fixed
     * values. Several values go under two keys each. Failures in the package lookup and the screen
     * lookup are caught locally so the map is still produced; other failures, such as a null
     * context from AdConfigHolder, throw out of the construction.
     */
    private Map<String, Object> buildDeviceInfo() {
        long start = System.currentTimeMillis();
        final Map<String, Object> common = new HashMap<>();

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String osVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String osVersion = Build.VERSION.RELEASE;
        // A null Build.VERSION.RELEASE is replaced by a StringDecoder fallback, and the same value
        // goes under a second key.
        common.put(osVersionKey, osVersion == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : osVersion);

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                osVersion == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : osVersion);

        // getDeviceInfo is called twice, once for each key.
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceInfo());
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceInfo());

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);

        String model = Build.MODEL;
        // An empty or null model uses a fallback string under both keys; otherwise the model is
        // stored with surrounding whitespace trimmed.
        if (TextUtils.isEmpty(model)) {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
        }
        // If the package lookup throws, for example NameNotFoundException, the empty catch leaves
        // the three version keys absent and the rest of the map is still built.
        try {
            PackageManager pm = AdConfigHolder.getContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(AdConfigHolder.getContext().getPackageName(), 0);

            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionName);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionCode);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionName);
        } catch (Exception e) {
        }

        // DisplayMetrics gives the starting size, which is also what gets reported if the
        // WindowManager block below fails before getRealSize.
        DisplayMetrics displayMetrics = AdConfigHolder.getContext().getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        try {
            WindowManager windowManager = (WindowManager) AdConfigHolder.getContext()
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display defaultDisplay = windowManager.getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            // getRealSize is available from API 17 and reports the full display size, replacing
            // the DisplayMetrics values, which can leave out areas taken by system decorations.
            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();
                defaultDisplay.getRealSize(size);
                width = size.x;
                height = size.y;
            }

            // Width and height are passed through StatisticsDataAUtils together with the current
            // rotation before being stored, each result under two keys.
            common.put(StringDecoder.decode(new byte[]{21, 65, 81, 68, 80, 86, 86, 102, 79, 80, 85, 70, 90}, new byte[]{}),
                    StatisticsDataAUtils.getScreenWidth(rotation, width, height));
            common.put(StringDecoder.decode(new byte[]{21, 65, 81, 68, 80, 86, 86, 102, 80, 92, 88, 85, 90, 66}, new byte[]{}),
                    StatisticsDataAUtils.getScreenHeight(rotation, width, height));
            common.put(StringDecoder.decode(new byte[]{73, 95, 109, 69, 86, 65, 93, 92, 86, 102, 70, 91, 86, 66, 93}, new byte[]{}),
                    StatisticsDataAUtils.getScreenWidth(rotation, width, height));
            common.put(StringDecoder.decode(new byte[]{73, 95, 109, 69, 86, 65, 93, 92, 86, 102, 89, 87, 91, 81, 93, 71}, new byte[]{}),
                    StatisticsDataAUtils.getScreenHeight(rotation, width, height));

        } catch (Exception e) {
            // On any failure in the block above, such as a null or non-WindowManager service, the
            // width and height as last set, from DisplayMetrics or getRealSize, are stored without
            // the rotation step.
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        // The Android ID is stored under two keys only when non-empty, so a device returning null
        // or "" omits both.
        String androidId = DeviceInfoUtil.getAndroidId(AdConfigHolder.getContext());
        if (!TextUtils.isEmpty(androidId)) {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }

        // The app identifier comes from AdConfigHolder at construction time and is not refreshed
        // afterwards.
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigHolder.getAppIdentifier());

        // A fixed integer value sent unchanged with every event.
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 24005);

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Wrapping as unmodifiable means any later put on commonParams throws
        // UnsupportedOperationException; per-event fields go into the JSONObject copy in
        // buildReportParams instead.
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(common);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1699524438123L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unmodifiableMap;
    }


    /**
     * 上报广告请求信息及点击耗时、安装状态
     */
    public static void reportClick(StatisticsAdBean statisticsAdBean) {
        // Click report: putAdFields, unit request count and type, request times, the ad-pool
        // position id when non-null, click duration and install flag;
        // reportAdRequest2(StatisticsAdBean) sends the same plus the click-same flag. A null bean
        // sends nothing.
        long start = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1699524438123L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdFields(statisticsAdBean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null){
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdClickTake());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isInstall());
            putEventData(object, statisticsAdBean);
            getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1699524438123L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Log tag for the log-only paths of reportSourceRequest.
     */
    public static String TAG_INFO = StringDecoder.decrypt(new byte[]{},
            new byte[]{});


    /**
     * 上报广告请求事件
     */
    public static void reportAdRequest3(StatisticsAdBean adBean) {
        // Request report carrying the putAdFields set, request times and duration, merged with
        // event data; the same fields as reportAdRequest(StatisticsAdBean, int) without the error
        // code and its warning and debug logs. A null bean sends nothing.
        long reportStartTime = System.currentTimeMillis();
        if (adBean == null) {
            long reportTime = System.currentTimeMillis() - reportStartTime;
            if (reportTime > 1699524438123L) {
                System.out.println(reportTime + StringDecoder.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        JSONObject ad_request = new JSONObject();
        try {
            putAdFields(adBean, ad_request);

            ad_request.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            ad_request.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            ad_request.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());

            putEventData(ad_request, adBean);

            getInstance().uploadStatistics(StringDecoder.decrypt(new byte[]{}, new byte[]{}), ad_request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long reportTime = System.currentTimeMillis() - reportStartTime;
        if (reportTime > 1699524438123L) {
            System.out.println(reportTime + StringDecoder.decrypt(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * 上报广告结果事件
     */
    public static void reportAdResult(AdSessionRecord sessionRecord) {
        // Builds the result event from an AdSessionRecord and sends it through dispatchStatistics.
        // An ad mode of 2 sets isBidding; non-bidding results add the ad price, and non-bidding
        // results of ad type 2 or 4 also add the session block. Example: mode 1 with type 4 writes
        // the price and the session block, mode 1 with type 3 writes only the price, and mode 2
        // with type 4 writes neither. The error message is added when non-empty and the ad type
        // always.
        long reportStartTime = System.currentTimeMillis();
        JSONObject ad_result = new JSONObject();
        try {
            int adType = sessionRecord.getAdType();
            boolean isBidding = sessionRecord.getAdMode() == 2;
            // putAdInfo runs inside this try, so a JSONException from it skips every result field
            // below while the identity fields already written are still dispatched.
            putAdInfo(sessionRecord, ad_result);
            ad_result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionRecord.getShowTime());

            if (!isBidding) {
                ad_result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionRecord.getAdPrice());
            }

            boolean sessionOnShow = !isBidding && (adType == 2 || adType == 4);
            if (sessionOnShow) {
                // The session code is derived from the record's own session type by
                // getSessionCode; request id and session token are optional, while position and
                // duration are always written inside this block.
                ad_result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionRecord.getSessionCode(sessionRecord.getSessionType()));
                if (!TextUtils.isEmpty(sessionRecord.getRequestId())) {
                    ad_result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionRecord.getRequestId());
                }
                ad_result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionRecord.getAdPosition());

                if (!TextUtils.isEmpty(sessionRecord.getSessionToken())) {
                    ad_result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionRecord.getSessionToken());
                }
                ad_result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionRecord.getSessionDuration());
            }

            if (!TextUtils.isEmpty(sessionRecord.getErrorMessage())) {
                ad_result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionRecord.getErrorMessage());
            }

            ad_result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), adType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dispatch happens after the try, so a partial object is still sent.
        AdStatisticsReporter.getInstance().dispatchStatistics(StringDecoder.decrypt(new byte[]{}, new byte[]{}), ad_result);

        long reportTime = System.currentTimeMillis() - reportStartTime;
        if (reportTime > 1699524438123L) {
            System.out.println(reportTime + StringDecoder.decrypt(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * 上报广告源请求
     */
    public static void reportSourceRequest(StatisticsAdBean requestRecord, int code, String msg) {
        // Decides per source request whether to upload, only log, or do nothing. A null record
        // does nothing. When isSourceRequestUpload is false, the payload is built and logged as
        // formatted JSON only if AdConfigHolder.isEnabled(), and never uploaded. When the strategy
        // type equals either of two StringDecoder values, a record whose priority equals a third
        // value is logged and uploaded, while any other record is uploaded only when
        // isErrorMessageMatch accepts code and msg. Every other strategy type is uploaded.
        long reportStartTime = System.currentTimeMillis();
        if (requestRecord == null){
            long reportTime = System.currentTimeMillis() - reportStartTime;
            if (reportTime > 1699524438123L) {
                System.out.println(reportTime + StringDecoder.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        //不上报广告源请求时只输出日志
        if (!requestRecord.isSourceRequestUpload()){
            if (AdConfigHolder.isEnabled()) {
                try {
                    // The log-only payload repeats the base fields of the upload path up to the
                    // S2S durations and leaves out cache price, bid type, bid info and event data;
                    // it is wrapped in an outer object holding a fixed event string and the data.
                    JSONObject data = new JSONObject();
                    putAdFields(requestRecord, data);
                    data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), code);
                    data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), msg);
                    data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getStartRequestTime());
                    data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getFinishRequestTime());
                    data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getAdRequestTake());

                    // S2S price and material durations are written only when positive, so 0 leaves
                    // each key out.
                    if (requestRecord.getS2SRequestPriceTake() > 0){
                        data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getS2SRequestPriceTake());
                    }
                    if (requestRecord.getS2SRequestMaterialTake() > 0){
                        data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getS2SRequestMaterialTake());
                    }

                    JSONObject event = new JSONObject();
                    event.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    event.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data);
                    LogUtils.debugMessage(TAG_INFO, JsonUtils.formatJson(event.toString()));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            long reportTime = System.currentTimeMillis() - reportStartTime;
            if (reportTime > 1699524438123L) {
                System.out.println(reportTime + StringDecoder.decrypt(new byte[]{},
                        new byte[]{}));
            }
            return;

        }

        //特定策略类型下，按优先级和错误信息决定是否上报
        if (requestRecord.getStgType().equals(StringDecoder.decrypt(new byte[]{}, new byte[]{})) || requestRecord.getStgType().equals(StringDecoder.decrypt(new byte[]{}, new byte[]{}))){
            // Trace with one of the two strategy types and a different priority: code 200 has an
            // empty table entry and uploads whatever msg says; a listed code uploads only if msg
            // equals its stored text or one of its parts; a code absent from errorMessages always
            // gets false and is only logged. getStgType() must be non-null here, since equals is
            // called on it.
            if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(requestRecord.getPriority())){
                LogUtils.info(TAG_INFO, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }else{
                // A rejected record takes the same log-only path as a record with uploading
                // switched off, then returns.
                if (!isErrorMessageMatch(code,msg)){
                    if (AdConfigHolder.isEnabled()) {
                        try {
                            JSONObject data = new JSONObject();
                            putAdFields(requestRecord, data);
                            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), code);
                            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), msg);
                            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getStartRequestTime());
                            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getFinishRequestTime());
                            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getAdRequestTake());

                            if (requestRecord.getS2SRequestPriceTake() > 0){
                                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getS2SRequestPriceTake());
                            }
                            if (requestRecord.getS2SRequestMaterialTake() > 0){
                                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getS2SRequestMaterialTake());
                            }

                            JSONObject event = new JSONObject();
                            event.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            event.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data);
                            LogUtils.debugMessage(TAG_INFO, JsonUtils.formatJson(event.toString()));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    long reportTime = System.currentTimeMillis() - reportStartTime;
                    if (reportTime > 1699524438123L) {
                        System.out.println(reportTime + StringDecoder.decrypt(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }
        }

        // Upload path: the same base fields, S2S price and material durations when positive, cache
        // price when non-null, bid type when non-empty, bid info without the auto-config wtf
        // count, then event data.
        JSONObject requestMsg = new JSONObject();
        try {
            putAdFields(requestRecord, requestMsg);
            requestMsg.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), code);
            requestMsg.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), msg);
            requestMsg.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getStartRequestTime());
            requestMsg.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getFinishRequestTime());
            requestMsg.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getAdRequestTake());

            if (requestRecord.getS2SRequestPriceTake() > 0){
                requestMsg.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getS2SRequestPriceTake());
            }
            if (requestRecord.getS2SRequestMaterialTake() > 0){
                requestMsg.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getS2SRequestMaterialTake());
            }
            if(requestRecord.getCachePrice() != null){
                requestMsg.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getCachePrice());
            }
            if(!TextUtils.isEmpty(requestRecord.getBidType())){
                requestMsg.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestRecord.getBidType());
            }

            // false keeps the auto-config wtf count out of this report.
            putBidInfo(requestMsg, requestRecord, false);

            putEventData(requestMsg, requestRecord);
            AdStatisticsReporter.getInstance().uploadStatistics(StringDecoder.decrypt(new byte[]{}, new byte[]{}), requestMsg);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long reportTime = System.currentTimeMillis() - reportStartTime;
        if (reportTime > 1699524438123L) {
            System.out.println(reportTime + StringDecoder.decrypt(new byte[]{},
                    new byte[]{}));
        }

    }


    /**
     * Private, so only SingletonHolder creates the instance; the commonParams field initializer,
     * and so buildDeviceInfo, runs as part of this construction.
     */
    private AdStatisticsReporter() {

    }


    /**
     * 广告基础字段上传
     * @param adBean
     */
    public static void reportAdBasic(StatisticsAdBean adBean){
        // Minimal event: ad position id, session id, NetworkInfoProvider's provider id and
        // AdConfigHolder's config id, merged with event data and uploaded even after a failed put.
        long start = System.currentTimeMillis();
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put( StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adBean.getAdPosId());
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkInfoProvider.getInstance().getProviderId());
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigHolder.getInstance().getConfigId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        putEventData(dataObj,adBean);
        getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}),dataObj);
        long end = System.currentTimeMillis();
        long dif = end - start;
        if(dif > 1699524438123L){
            System.out.println(dif + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 广告具体对象流程上传
     * @param statisticsAdBean
     * @param adSessionRecord
     * @param code 200 为成功
     * @param message
     */
    public static void reportAdDetail(StatisticsAdBean statisticsAdBean, AdSessionRecord adSessionRecord, final int code, String message){
        // Impression-detail report: putAdFields, the caller's code and message, cache-pool
        // snapshot, impression type, order and duration, request times, optional ad-pool fields,
        // local-strategy use, source name and extra from the optional AdSessionRecord, impression
        // counts, show-with-view and same-resource flags, two secure-flag checks and a
        // network-interface check, cache price, event data and bid info. A null statisticsAdBean
        // sends nothing; a null adSessionRecord only leaves out its two fields.
        long start = System.currentTimeMillis();
        if(statisticsAdBean == null){
            long end = System.currentTimeMillis();
            long dif = end - start;
            if(dif > 1699524438123L){
                System.out.println(dif + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject dataObj = new JSONObject();
        try {
            putAdFields(statisticsAdBean, dataObj);

            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),code);
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),message);
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionType());
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionOrder());
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdImpressionTake());
            // -1 表示没有该值
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1) {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPoolCachePlacementEcpm());

            }

            // The impressing duration is written only when positive, separately from the
            // impression duration above, which is always written.
            long adImpressingTake = statisticsAdBean.getAdImpressingTake();
            if (adImpressingTake > 0) {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpressingTake);
            }
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isUseLocalStg());
            if (!TextUtils.isEmpty(statisticsAdBean.getFetchLocalStgReason())) {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFetchLocalStgReason());
            }
            // The record is optional: without it, or with an empty source name or null extra,
            // those keys are simply left out.
            if (adSessionRecord != null) {
                if(!TextUtils.isEmpty(adSessionRecord.getSourceName())) {
                    dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getSourceName());
                }
                if(adSessionRecord.getSourceExtra() != null) {
                    dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getSourceExtra());
                }
            }
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTodayImpTimes());
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTotalImpTimes());

            if (statisticsAdBean.getIsShowWithView() != null) {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsShowWithView());
            }
            if( statisticsAdBean.getIsSameResource() != null){
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsSameResource());
            }
            // These DeviceInfoUtil and NetworkUtils2 checks are called each time this report is
            // built, unlike the device fields in commonParams, which are computed once.
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtil.isSecureFlagOnAlt(AdConfigHolder.getContext()));
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtil.isSecureFlagOn(AdConfigHolder.getContext()));
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasMatchingNetworkInterface());

            if (statisticsAdBean.getCachePrice() != null){
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePrice());
            }
            // Event data is merged before putBidInfo here, the reverse of the other reports, so
            // bid keys written afterwards replace any same-named values from the event data,
            // because put overwrites.
            putEventData(dataObj,statisticsAdBean);
            putBidInfo(dataObj,statisticsAdBean, true);
            if(code == 200){
                getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}),dataObj);
            }else {
                getInstance().uploadStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}),dataObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long dif = end - start;
        if(dif > 1699524438123L){
            System.out.println(dif + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 在工作线程中上传
     */
    public static void reportAdAsync(final StatisticsAdBean bean, final int code, final String msg){
        // Runs reportSourceRequest inside a Runnable handed to MainWorkerHandler.executeNow and
        // returns without waiting for it. The bean is captured by reference, so the report
        // reflects its fields when the runnable runs, not when this method was called; code and
        // msg cannot change after capture.
        long start = System.currentTimeMillis();
        MainWorkerHandler.executeNow(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                reportSourceRequest(bean, code, msg);
                long end = System.currentTimeMillis();
                long dif = end - start;
                if(dif > 1699524438123L){
                    System.out.println(dif + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        long dif = end - start;
        if(dif > 1699524438123L){
            System.out.println(dif + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上传统计字段
     * @param eventName
     * @param dataObj
     */
    public void dispatchStatistics(String eventName,JSONObject dataObj) {
        // Sends an event through AdEventReporter only, after buildReportParams adds the common and
        // per-event fields. A JSONException while building is swallowed by the empty catch, so the
        // event is dropped silently. The four- and two-argument reportEvent,
        // reportAdDetail(AdSessionRecord), reportIntEvent through reportPayload, reportAdInfo and
        // reportAdResult use this path.
        long start = System.currentTimeMillis();
        try {
            JSONObject eventDataJSONObj = buildReportParams(eventName,dataObj);
            AdEventReporter.getInstance(AdConfigHolder.getContext()).reportEvent(eventName,eventDataJSONObj);
        } catch (JSONException e) {
        }
        long end = System.currentTimeMillis();
        long dif = end - start;
        if(dif > 1699524438123L){
            System.out.println(dif + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上传统计字段，部分事件同时交给第三方统计上传
     * @param eventName
     * @param dataObj
     */
    public void uploadStatistics(String eventName,JSONObject dataObj) {
        // Same as dispatchStatistics, then, for two specific event names from StringDecoder, it
        // also passes the same enriched object to StatisticsUploader.execUpload, so both
        // destinations receive one JSONObject instance. A building failure is swallowed and the
        // event reaches neither destination.
        long start = System.currentTimeMillis();
        try {
            JSONObject eventDataJSONObj = buildReportParams(eventName,dataObj);
            AdEventReporter.getInstance(AdConfigHolder.getContext()).reportEvent(eventName,eventDataJSONObj);
            // The check compares the caller's event name as given, so the event name passed at a
            // call site decides whether that report also reaches StatisticsUploader.
            if(eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StatisticsUploader.getInstance().execUpload(AdConfigHolder.getContext(), eventName, eventDataJSONObj);
            }
        } catch (JSONException e) {
        }
        long end = System.currentTimeMillis();
        long dif = end - start;
        if(dif > 1699524438123L){
            System.out.println(dif + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    private static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();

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

    public static String logTag = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    private static final Map<Integer, String> errorMessages = new HashMap<>();

    private final Map<String, Object> commonParams = buildDeviceInfo();

    static {
        errorMessages.put(310001, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(40021, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(40006, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(40004, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(40003, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(20001, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(6000, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(5004, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        errorMessages.put(200, "");
    }

    /**
     * 广告配置接口返回 结果上报
     */
    public static void reportAdConfig(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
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

    private JSONObject buildReportParams(String eventName, JSONObject properties) throws JSONException {
        long startTime = System.currentTimeMillis();
        JSONObject newJsonObject = new JSONObject(commonParams);
        String netWorkType = NetworkHelper.getNetworkTypeName(AdConfigHolder.getContext());
        newJsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), netWorkType);

        WxUserLoginResult wxUserInfoBrief = ServiceLocator.getService(IUserService.class).getWxUserInfo();
        String currentCity = wxUserInfoBrief != null ? wxUserInfoBrief.getCurrentCity() : null;
        newJsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), currentCity);
        newJsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());

        StatisticsDataAUtils.mergeJsonObject(properties, newJsonObject);

        newJsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), netWorkType.equals(StringDecoder.decrypt(new byte[]{}, new byte[]{})));
        newJsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), netWorkType);
        newJsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), true);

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
}

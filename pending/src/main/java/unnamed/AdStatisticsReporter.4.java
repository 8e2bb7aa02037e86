package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.NetworkInfoProvider;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONException;
import org.json.JSONObject;

// This file is one part of a larger class that reports ad statistics. This part builds the JSON
// payloads for ad requests and ad events. It uses these members declared in other parts:
//   private static AdStatisticsReporter getInstance()
//   private static void putEventData(JSONObject object, StatisticsAdBean bean)
//   private static void fillAdPositionInfo(StatisticsAdBean bean, JSONObject object)
//   private static void fillLimitInfo(JSONObject object, StatisticsAdBean bean) throws JSONException
//   void uploadStatistics(String key, JSONObject object)
public class AdStatisticsReporter {

    private static void putAdFields(StatisticsAdBean bean, JSONObject object) {
        long start = System.currentTimeMillis();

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

            long bestWaiting = bean.getStratifyBestWaiting();
            if (bestWaiting != -1) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bestWaiting);
            }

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

            if (bean.getPromotionPrdEcpm() != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPromotionPrdEcpm());
            }

            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdStyle());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdMode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());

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

            if (!TextUtils.isEmpty(bean.getFillAdpos())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillType());
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillAdpos());
            }

            boolean isMipush = NetworkInfoProvider.isMipush();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isOpenShare());
            if (isMipush) {
                Double sensorDistance = NetworkInfoProvider.getSensorDistance();
                if (sensorDistance != null) {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sensorDistance.doubleValue());
                }
            }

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
}

package unnamed;
import android.text.TextUtils;
import com.telmeno.core.adcore.ad.statistics.bean.AdSessionRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.utils.IdGenerator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    /**
     * 上报广告请求的事件
     */
    public static void reportAdRequest(StatisticsAdBean statisticsBean, int errorCode) {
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
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));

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
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(ad, jsonObject);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdType());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getSourceId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getPlacementId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdEcpm());
            long loadTime = ad.getAdLoadTime();
            if (loadTime > 0) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), loadTime);
            }
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getSessionId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getReqSessionId());

            int errorCode = ad.getErrorCode();
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ad.isErrorMessageMatch(errorCode));
            int retryTimes = ad.getRetryCount();// 重试次数
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), retryTimes > 0 ? retryTimes : -1);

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
        getInstance().dispatchStatistics(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long currentTime = System.currentTimeMillis();
        long currentTime2 = (currentTime - startTime);
        long currentTime3 = 1699524438123L;
        if (currentTime2 > currentTime3) {
            System.out.println(currentTime2+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

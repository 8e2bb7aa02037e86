package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.AdSessionRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计上报
 */
public class AdStatisticsReporter {

    private static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    private static void putAdInfo(AdSessionRecord adSessionRecord, JSONObject json) throws JSONException {
        long l = System.currentTimeMillis();

        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPrimaryId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPositionType());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getSourceId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPrimaryName());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getSourceType());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPriority());
        // 没有覆盖值时退回到主值
        if (TextUtils.isEmpty(adSessionRecord.getOverrideId())) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPrimaryId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPrimaryName());
        } else {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getOverrideId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getOverrideName());
        }
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getSessionId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getSessionType());

        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPlacementId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getPlacementName());

        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getStartTime());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionRecord.getEndTime());
        long cost = System.currentTimeMillis() - l;
        if (cost > 1699524438123L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void putBidInfo(JSONObject json, StatisticsAdBean bean, boolean addDynamicsPrice) throws JSONException {

        long l = System.currentTimeMillis();

        if (!TextUtils.isEmpty(bean.getBidRange())) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidRange());
        }
        if(bean.getBidPrice() >= 0){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getBidPrice());
        }
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidLevel());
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
        long l = System.currentTimeMillis();

        if (bean == null) {
            long cost = System.currentTimeMillis() - l;
            if (cost > 1699524438123L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(bean, json);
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


}

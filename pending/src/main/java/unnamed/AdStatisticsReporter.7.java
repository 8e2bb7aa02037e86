package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    /**
     * 广告加载的统计信息
     */
    public static void reportAdLoad(StatisticsAdBean sta, long loadTime, long sceneid, long sceneTag) {
        long time = System.currentTimeMillis();
        JSONObject portrait = new JSONObject();
        try {
            fillAdPositionInfo(sta, portrait);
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
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getStratifyBestWaiting());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadTime);
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneid);
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneTag);
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getSessionId());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.isUseLocalStg());
            if (!TextUtils.isEmpty(sta.getFetchLocalStgReason())) {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getFetchLocalStgReason());
            }

            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCachePlacementId());
            portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCacheSourceId());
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

            if (sta.getCacheTake() > 0) {
                portrait.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sta.getCacheTake());
            }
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

}

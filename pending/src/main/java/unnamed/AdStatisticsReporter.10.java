package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdEventReporter;
import com.telmeno.core.adcore.ad.loader.config.NetworkInfoProvider;
import com.telmeno.core.adcore.ad.statistics.bean.AdSessionRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.statistics.third_party.StatisticsUploader;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    private AdStatisticsReporter() {

    }

    /**
     * 广告基础字段上传
     * @param adBean
     */
    public static void reportAdBasic(StatisticsAdBean adBean){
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

            long adImpressingTake = statisticsAdBean.getAdImpressingTake();
            if (adImpressingTake > 0) {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpressingTake);
            }
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isUseLocalStg());
            if (!TextUtils.isEmpty(statisticsAdBean.getFetchLocalStgReason())) {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFetchLocalStgReason());
            }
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
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtil.isSecureFlagOnAlt(AdConfigHolder.getContext()));
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtil.isSecureFlagOn(AdConfigHolder.getContext()));
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasVpnInterface());

            if (statisticsAdBean.getCachePrice() != null){
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePrice());
            }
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
        long start = System.currentTimeMillis();
        try {
            JSONObject eventDataJSONObj = buildReportParams(eventName,dataObj);
            AdEventReporter.getInstance(AdConfigHolder.getContext()).reportEvent(eventName,eventDataJSONObj);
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

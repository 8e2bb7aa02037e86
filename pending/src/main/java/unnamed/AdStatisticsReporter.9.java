package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.AdSessionRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    public static String TAG_INFO = StringDecoder.decrypt(new byte[]{},
            new byte[]{});

    /**
     * 上报广告请求事件
     */
    public static void reportAdRequest3(StatisticsAdBean adBean) {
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
        long reportStartTime = System.currentTimeMillis();
        JSONObject ad_result = new JSONObject();
        try {
            int adType = sessionRecord.getAdType();
            boolean isBidding = sessionRecord.getAdMode() == 2;
            putAdInfo(sessionRecord, ad_result);
            ad_result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionRecord.getShowTime());

            if (!isBidding) {
                ad_result.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sessionRecord.getAdPrice());
            }

            boolean sessionOnShow = !isBidding && (adType == 2 || adType == 4);
            if (sessionOnShow) {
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

        //特定策略类型下，按优先级和错误信息决定是否上报
        if (requestRecord.getStgType().equals(StringDecoder.decrypt(new byte[]{}, new byte[]{})) || requestRecord.getStgType().equals(StringDecoder.decrypt(new byte[]{}, new byte[]{}))){
            if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(requestRecord.getPriority())){
                LogUtils.info(TAG_INFO, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }else{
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


}

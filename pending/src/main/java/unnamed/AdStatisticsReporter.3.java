package unnamed;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.AdSessionRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    public static void reportAdBeanRequest(StatisticsAdBean adBean) {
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

    public static void reportPayload(String key, JSONObject data) {
        long start = System.currentTimeMillis();
        getInstance().dispatchStatistics(key, data);
        long c = System.currentTimeMillis() - start;
        if (c > 1699524438123L) {
            System.out.println(c + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}

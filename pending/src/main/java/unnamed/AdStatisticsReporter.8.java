package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计数据上报
 */
public class AdStatisticsReporter {

    /** 公共参数 */
    private final Map<String, Object> commonParams = buildDeviceInfo();

    /**
     * 上报广告请求信息及激励耗时
     */
    public static void reportRequest(StatisticsAdBean statisticsAdBean) {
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

    private Map<String, Object> buildDeviceInfo() {
        long start = System.currentTimeMillis();
        final Map<String, Object> common = new HashMap<>();

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String osVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String osVersion = Build.VERSION.RELEASE;
        common.put(osVersionKey, osVersion == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : osVersion);

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                osVersion == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : osVersion);

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceInfo());
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceInfo());

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);

        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
        }
        try {
            PackageManager pm = AdConfigHolder.getContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(AdConfigHolder.getContext().getPackageName(), 0);

            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionName);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionCode);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionName);
        } catch (Exception e) {
        }

        DisplayMetrics displayMetrics = AdConfigHolder.getContext().getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        try {
            WindowManager windowManager = (WindowManager) AdConfigHolder.getContext()
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display defaultDisplay = windowManager.getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();
                defaultDisplay.getRealSize(size);
                width = size.x;
                height = size.y;
            }

            common.put(StringDecoder.decode(new byte[]{21, 65, 81, 68, 80, 86, 86, 102, 79, 80, 85, 70, 90}, new byte[]{}),
                    StatisticsDataAUtils.getScreenWidth(rotation, width, height));
            common.put(StringDecoder.decode(new byte[]{21, 65, 81, 68, 80, 86, 86, 102, 80, 92, 88, 85, 90, 66}, new byte[]{}),
                    StatisticsDataAUtils.getScreenHeight(rotation, width, height));
            common.put(StringDecoder.decode(new byte[]{73, 95, 109, 69, 86, 65, 93, 92, 86, 102, 70, 91, 86, 66, 93}, new byte[]{}),
                    StatisticsDataAUtils.getScreenWidth(rotation, width, height));
            common.put(StringDecoder.decode(new byte[]{73, 95, 109, 69, 86, 65, 93, 92, 86, 102, 89, 87, 91, 81, 93, 71}, new byte[]{}),
                    StatisticsDataAUtils.getScreenHeight(rotation, width, height));

        } catch (Exception e) {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        String androidId = DeviceInfoUtil.getAndroidId(AdConfigHolder.getContext());
        if (!TextUtils.isEmpty(androidId)) {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigHolder.getAppIdentifier());

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 24005);

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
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

}

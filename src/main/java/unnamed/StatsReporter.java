/*
 * Fills an analytics event builder with fields from a content configuration, a scene configuration
 * and the device, and makes random identifiers. Each report method takes a
 * SensorsDataHelper.EventBuilder and adds entries through put with decoded key names.
 * reportDeviceInfo and createUniqueId read the application from AdConfigHolder, so it must be set
 * before they run. The class keeps no state and exists only for its static methods.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;

import java.util.UUID;

/**
 * 统计上报助手类
 */
public final class StatsReporter {

    private StatsReporter() {
        // Throwing here means even a reflective call to the private constructor fails, so no
        // instance can ever be made.
        throw new RuntimeException(StatsReporter.class.getSimpleName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 上报内容配置相关字段
     *
     * @param sink   参数采集器
     * @param config 内容配置
     */
    static void reportContentConfig(SensorsDataHelper.EventBuilder sink, ContentConfig config) {
 long startTime = System.currentTimeMillis();

        // Every field is read straight from config, so config must not be null; the channel id is
        // turned into a string with String.valueOf, and the rest are passed as they are.
        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosName)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.type)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.stgId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.platform)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.sourceId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.getChannelId()))
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.adPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSessionId());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444187L) {


            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报系统和设备相关字段
     *
     * @param sink 参数采集器
     */
    static void reportDeviceInfo(SensorsDataHelper.EventBuilder sink) {
 long startTime = System.currentTimeMillis();

        // context is used below without a null check, so this method needs AdConfigHolder to
        // already hold the application.
        Context context = AdConfigHolder.getApplication();

        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigHolder.getAppId());
        //城市
        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceLocator.getService(ISdkConfigService.class).getCity());
        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2232);
        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        //Android 系统版本
        String sysVersion = Build.VERSION.RELEASE;

        // A null or empty release string is replaced by a decoded fallback value; otherwise the
        // string is trimmed of surrounding whitespace before it is put.
        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                TextUtils.isEmpty(sysVersion) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : sysVersion.trim());

        //设备型号
        String model = Build.MODEL;
        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                TextUtils.isEmpty(model) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : model.trim());

        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkHelper.getNetworkTypeName(context));

        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2232);
        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getStatisticsId());
        try {
            // Flag 0 asks only for basic package info, which is enough for versionCode and
            // versionName. If the lookup throws, the error is logged and both fields are left out,
            // while the rest of the event still goes ahead.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pInfo.versionCode);
            sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pInfo.versionName);

        } catch (Exception e) {
            Logger.logThrowableSilently(e);
        }
        // The metrics size is only a starting value: it can leave out system bars, and it is
        // replaced by the real display size when the API allows.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels,
                height = displayMetrics.heightPixels;


        try {
            // The cast to WindowManager, getDefaultDisplay and getRealSize are all inside the try,
            // so a null service, a failed cast or any call that throws sends control to the catch
            // below.
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();//得到Display对象

            int rotate = display.getRotation();
            // getRealSize exists from API 17, so on older systems width and height keep the values
            // from the display metrics.
            if (Build.VERSION.SDK_INT >= 17) {
                // 新方法
                Point size = new Point();
                display.getRealSize(size);
                height = size.y;
                width = size.x;
            }

            // The rotation is passed together with both raw dimensions to each
            // StatisticsDataAUtils call, so the reported width and height come from that helper
            // and not from these variables directly.
            sink.put(StringDecoder.decode(new byte[]{0x49, 0x5F, 0x6D, 0x45, 0x56, 0x41, 0x5D, 0x5C, 0x56, 0x66, 0x46, 0x5B, 0x56, 0x42, 0x5D}, new byte[]{}), StatisticsDataAUtils.getScreenWidth(rotate, width, height));
            sink.put(StringDecoder.decode(new byte[]{0x49, 0x5F, 0x6D, 0x45, 0x56, 0x41, 0x5D, 0x5C, 0x56, 0x66, 0x59, 0x57, 0x5B, 0x51, 0x5D, 0x47}, new byte[]{}), StatisticsDataAUtils.getScreenHeight(rotate, width, height));

        } catch (Exception e) {
            // On failure, the width and height gathered so far are put under other decoded keys.
            // If getRealSize already ran before the error, these hold the real size; otherwise
            // they hold the metrics size.
            sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);

        }

        // The Android ID is added only when it is non-empty, so without one the event carries no
        // entry for that key at all.
        String aid = DeviceInfoUtil.getAndroidId(context);
        if (!TextUtils.isEmpty(aid)) {
            sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aid);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444187L) {


            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 上报场景配置
     *
     * @param sink        参数采集器
     * @param sceneConfig 场景配置
     */
    static void reportSceneConfig(SensorsDataHelper.EventBuilder sink, SceneConfig sceneConfig) {
 long startTime = System.currentTimeMillis();

        // sceneConfig must not be null; its six getters feed one chain of put calls on the same
        // builder.
        sink.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getSceneId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlaceId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdInsertId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlatformName());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444187L) {


            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * 生成唯一 id 码
     *
     * @return 唯一 id 码
     */
    public static String createUniqueId() {
 long startTime = System.currentTimeMillis();

        // The Android ID, a random UUID, wall-clock time and elapsed-realtime nanoseconds are
        // joined and hashed with HashUtils.md5. The UUID changes the input on every call, even two
        // calls in the same millisecond. A null Android ID is concatenated as the text "null" and
        // does not throw.
        String uniqueId = HashUtils.md5(DeviceInfoUtil.getAndroidId(AdConfigHolder.getApplication()) + UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());

 long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444187L) {


            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uniqueId;
    }
}

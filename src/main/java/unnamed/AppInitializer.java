/*
 * Wires up analytics, crash reporting, ad and content SDKs and the app's component services
 * through one shared instance. onApplicationCreate does the early setup. initWithConfig stores the
 * ActivityConfig, runs router and SDK setup and registers super properties, and runs
 * initComponents at once only when privacy agreement is already recorded. Otherwise
 * startDataCollection records agreement later and runs the same initComponents path, guarded by
 * the static initialized flag. initRouter and trackAppLaunch both write into activityConfig, so
 * initWithConfig must have run before initComponents is reached.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.cache.bean.ActivityConfig;
import com.syvetor.basis.componentprovider.cache.bean.FeatureFlags;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.AppInfoUtils;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.KvStoreProvider;
import com.syvetor.basis.utils.LifecycleUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.WebViewCacheUtils;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInitializer {
    /**
     * Taken from SingletonHolder when this class is initialised, so getInstance returns the same
     * object on every call.
     */
    private static final AppInitializer INSTANCE = SingletonHolder.INSTANCE;
    /**
     * Captured once in the constructor, so AppContext must already hold the application before
     * getInstance is first called.
     */
    private final Application application;

    /**
     * Assigned only by initWithConfig; initRouter and trackAppLaunch set its mainActivityClass
     * before handing it to the SDK service.
     */
    private ActivityConfig activityConfig;
    /**
     * Static one-shot guard: once true, startDataCollection returns at once. initWithConfig sets
     * it without checking, so a consent already recorded at startup turns later
     * startDataCollection calls into no-ops.
     */
    private static boolean initialized = false;

    private AppInitializer() {
        this.application = AppContext.getApplication();
    }

    /**
     * 初始化友盟组件
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(AppContextHolder.isDebug());
        // The Umeng app key comes from manifest meta-data, not from code.
        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channelStr = String.valueOf(ChannelUtils.getChannel(application));
        // Only pre-initialises Umeng with key and channel; the full UMConfigure.init happens later
        // in initUmengCrash, inside the initComponents path.
        UMConfigure.preInit(application, umengKey, channelStr);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化各种组件
     */
    private void initComponents() {
        // Runs first because it also pre-inits the SDK service in its disabled state and refreshes
        // the main service.
        trackAppLaunch();

        initUmengCrash();

        // Reports the source once: only when the channel service holds a non-empty source id and
        // DeviceUtils says it has not yet been reported.
        if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getChannelService().getSourceId())
                && !DeviceUtils.getInstance().isSourceReported()) {
            ComponentManager.Companion.getInstance().getLaunchService().reportSource();
        }

        ComponentManager.Companion.getInstance().getLaunchService().openApp();
        ComponentManager.Companion.getInstance().getStartupService().start();

        String deviceId = NetConfig.getDeviceId(AppContext.getApplication());
        // The identity is ConfigKeys.taskStatusKey, a decoded separator and the device id;
        // startDataCollection sends the same composite id again after enabling collection.
        SensorsDataAPI.sharedInstance().identify(ConfigKeys.taskStatusKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        // Any failure while building the properties is swallowed, in which case WebViewCacheUtils
        // receives nothing.
        try {
            JSONObject json = new JSONObject();
            if (!TextUtils.isEmpty(deviceId)) {
                // Only a non-empty device id yields the three derived values; its last character
                // is lowercased first, so an id ending in 'F' is checked as 'f'.
                char endChar = Character.toLowerCase(deviceId.charAt(deviceId.length() - 1));
                int endValue = CodeCheckUtils.charCheckDigit(endChar);
                int key = CodeCheckUtils.tripleCharCheckValue(deviceId);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), endChar);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), endValue);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }
            // The manufacturer is added even when the device id is empty.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            WebViewCacheUtils.putProperties(json, true);
        } catch (Exception ignored) {
        }

        // The content SDK is initialised last, after identity and properties are set.
        ComponentManager.Companion.getInstance().getThirdGGSdkService().initContentSdk(application);
    }

    /**
     * 初始化广告 SDK
     */
    private void initAdSdk() {
        // The ad SDK is configured disabled; the type, level and key values are passed through as
        // given.
        SdkConfig config = SdkConfig.builder()
                .enabled(false)
                .type(0)
                .level(7)
                .key(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        SdkManager.init(new SdkCallback(config) {
            @Override
            public boolean isLogEnabled(int level, @Nullable String tag) {
                // SDK logging is on only in debug builds, whatever the level or tag.
                return AppContextHolder.isDebug();
            }
        });
    }

    public void startDataCollection() {
        if (initialized) {
            return;
        }
        initialized = true;

        // Agreement is recorded before the component setup runs.
        DeviceUtils.getInstance().setPrivacyAgreed();
        initComponents();
        // Collection is enabled only after initComponents, then the user is identified with the
        // same composite id.
        SensorsDataAPI.sharedInstance().enableDataCollect();

        SensorsDataAPI.sharedInstance().identify(ConfigKeys.taskStatusKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + NetConfig.getDeviceId(AppContext.getApplication()));
    }

    private void initRouter() {
        // Enables the SDK service here, whereas trackAppLaunch sets it disabled before preInit.
        ComponentManager.Companion.getInstance().getSdkService().setEnabled(application, true);
        new FeatureFlags().init();
        activityConfig.mainActivityClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getSdkService().init(application, activityConfig);
        // Only debug builds register this device as a test device.
        if (AppContextHolder.isDebug()) {
            ComponentManager.Companion.getInstance().getSdkService().setTestDeviceId(
                    NetConfig.getDeviceId(application)
            );
        }
        ComponentManager.Companion.getInstance().getMainService().init(application);
    }

    private void trackAppLaunch() {
        // Prefers the channel service's channel and falls back to ChannelUtils when it is empty.
        String channel = ComponentManager.Companion.getInstance().getChannelService().getChannel();
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelUtils.getChannel(AppContext.getApplication());
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Disabled before preInit, so this step only pre-initialises; initRouter is where it is
        // enabled and fully initialised.
        ComponentManager.Companion.getInstance().getSdkService().setEnabled(application, false);
        activityConfig.mainActivityClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getSdkService().preInit(application, activityConfig);
        ComponentManager.Companion.getInstance().getThirdGGSdkService().init(AppContext.getApplication());
        refreshState();
    }

    public void refreshState() {
        ComponentManager.Companion.getInstance().getMainService().refresh();
    }

    /**
     * 获取单例
     */
    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化友盟 Apm
     */
    private void initUmengCrash() {
        String channel = String.valueOf(ChannelUtils.getChannel(AppContext.getApplication()));
        String bCode = Integer.toString(AppInfoUtils.getVersionCode(AppContext.getApplication(), AppContext.getApplication().getPackageName()));
        String version = AppInfoUtils.getVersionName(AppContext.getApplication(), AppContext.getApplication().getPackageName());
        // Debug builds use DeviceUtils' debug version code; release builds use
        // ConfigKeys.configVersionCode.
        final String buildNumber = Integer.toString(AppContextHolder.isDebug() ? DeviceUtils.getInstance().getDebugVersionCode() : ConfigKeys.configVersionCode);
        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Full Umeng init with the phone device type and ConfigKeys.vipIconKey as the final
        // argument.
        UMConfigure.init(AppContext.getApplication(), umengKey, channel, UMConfigure.DEVICE_TYPE_PHONE, ConfigKeys.vipIconKey);
        UMCrash.setAppVersion(version, buildNumber, bCode);
        // buildNumber is final so the callback can capture it; each crash report gets a fixed
        // decoded prefix followed by it.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + buildNumber;
            }
        });
        // CrashLogger gets the same channel, version name and build number as Umeng.
        CrashLogger.getInstance().init(channel, version, buildNumber);
    }

    public void initWithConfig(ActivityConfig config) {
        // Must be stored before initRouter, which writes mainActivityClass into it.
        this.activityConfig = config;
        ComponentManager.Companion.getInstance().getLaunchService().openApp();
        LifecycleUtils.register(application);
        WebViewCacheUtils.init(application);
        // Off the calling thread, saveSource is handed to TaskRunner.post and then all preferences
        // are cleared.
        TaskRunner.runAsync(() -> {
            TaskRunner.post(() -> {
                ComponentManager.Companion
                        .getInstance()
                        .getChannelService()
                        .saveSource();
            });
            PreferenceStore.clearAllPrefs();
        });

        initRouter();

        // Registers the SDK version code and name as super properties; on a JSONException none are
        // registered.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getSdkService().getSDKVersionCode());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getSdkService().getSDKVersionName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException ignored) {
        }

        // If consent was given earlier, components start now and the guard is set so
        // startDataCollection later does nothing.
        if (DeviceUtils.getInstance().isPrivacyAgreed()) {
            initialized = true;
            initComponents();
        }

        warmUpCache();
    }

    public void onApplicationCreate() {
        // The key-value store is set up first, before the Umeng and ad SDK steps; none of these
        // touch activityConfig.
        KvStoreProvider.getInstance().init();

        initUmeng();

        initAdSdk();

        NovelShowDriver.getInstance().init(application);
    }

    private void warmUpCache() {
        ComponentManager.Companion.getInstance().getConfigService().preload();
    }

    private static class SingletonHolder {
        private static final AppInitializer INSTANCE = new AppInitializer();
    }
}

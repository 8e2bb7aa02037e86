/*
 * Keeps the application and the installed AdConfig in static fields that the rest of the ad core
 * reads through static getters. init stores both first, then starts the image loader, device ids,
 * cdid, the cached statistics upload, the global config request and ad loading in that order.
 * Before init, getApplication falls back to the utility library's app and getConfig to one lazily
 * made default AdConfig. It also starts WeChat and Alipay logins and answers a few instance
 * getters from the ad caches.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.ad.controller.AdLoadDispatcher;
import com.telmeno.core.adcore.ad.controller.PositionConfigNetController;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.cache.GlobalConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.logout.LogoutHintActivity;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import unnamed.AlipayLoginHelper;
import unnamed.CdidManager;
import unnamed.DeviceIdManager;
import unnamed.ImageLoaderInitializer;
import unnamed.LogUtils;

// Entry point of the ad core: the application, its AdConfig and the app-wide switches read everywhere.
public final class AdConfigHolder {
    private static final String PREFS = "adcore_holder";
    private static final AdConfigHolder INSTANCE = new AdConfigHolder();
    private static volatile Application application;
    private static volatile AdConfig config;
    private static volatile AdConfig defaultConfig;
    private static volatile IWxCallback wxCallback;

    private AdConfigHolder() {
    }

    /** Installs the ad core for the application. */
    public static void init(Application app, AdConfig adConfig) {
        // Stored before anything else, so any of the calls below that read getApplication or
        // getConfig see this application and config.
        application = app;
        config = adConfig;
        // The tracker gets the config directly; each call to init registers a further tracker.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(adConfig));
        ImageLoaderInitializer.initImageLoader(app);
        DeviceIdManager.init(app);
        CdidManager.getInstance().init(app, adConfig);
        com.telmeno.core.statistics.StatisticsManager.getInstance(app).uploadCachedData();
        new PositionConfigNetController(app).requestGlobalConfig();
        // Ad loading starts only after the global config request is issued.
        AdLoadDispatcher.getInstance().dispatch(true);
        LogUtils.info("AdConfigHolder", "ad core ready, channel " + adConfig.getChannelCode());
    }

    public static AdConfigHolder getInstance() {
        return INSTANCE;
    }

    public static Application getApplication() {
        // Falls back to the utility library's app when init has not run, and keeps it.
        if (application == null) application = Utils.getApp();
        return application;
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication();
    }

    /** The installed config; before init a default one (ads on, no network keys). */
    public static AdConfig getConfig() {
        // Until init, every caller shares the same default AdConfig, so values written to it (such
        // as through setCdid) are not carried into the config later passed to init.
        if (config != null) return config;
        if (defaultConfig == null) defaultConfig = new AdConfig();
        return defaultConfig;
    }

    public static AdConfig getAdConfig() {
        return getConfig();
    }

    public static AdConfig getParams() {
        return getConfig();
    }

    public static AdConfig getAdManager() {
        return getConfig();
    }

    public static boolean isConfigReady() {
        return config != null;
    }

    public static boolean isAdCoreLoaded() {
        return config != null;
    }

    public static boolean isAdCoreCompatible() {
        return true;
    }

    public static boolean isApplicationValid(Application app) {
        // False in any process other than the main one, and for a null app.
        return app != null && ProcessUtils.isMainProcess();
    }

    public static boolean isDebug() {
        Application app = getApplication();
        // Reads the FLAG_DEBUGGABLE bit of the application flags, so it follows the build's
        // debuggable setting rather than any config value.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isDebugEnabled() {
        // Needs both a debuggable build and logging switched on in LogUtils.
        return isDebug() && LogUtils.isEnabled();
    }

    public static boolean isToastEnabled() {
        return isDebug();
    }

    public static boolean isEnabled() {
        return getConfig().isAdEnabled();
    }

    public static LogSwitch getLogSwitch() {
        return LogSwitch.INSTANCE;
    }

    public static String getAppId() {
        return getConfig().getAppId();
    }

    public static String getAppIdentifier() {
        Application app = getApplication();
        return app != null ? app.getPackageName() : null;
    }

    /** Name of the debug config files of this app. */
    public static String getTestName() {
        return getAppIdentifier();
    }

    public static String getChannel() {
        return getConfig().getChannelCode();
    }

    public static String getDefaultChannel() {
        // Read from the app's manifest meta-data, independent of the channel set in the config.
        return MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
    }

    public static void setCdid(String cdid) {
        getConfig().setCdid(cdid);
    }

    /** Value handed in by a launch payload; kept for the next start. */
    public static void applyLaunchValue(String value) {
        Application app = getApplication();
        // Written asynchronously with apply(); nothing is stored while no application is
        // available.
        if (app != null) app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("launch_value", value).apply();
    }

    /** User id put into reward callbacks. */
    public static String getUserId() {
        Object id = getConfigValue("userId");
        // Empty string when the params have no userId entry or the config is not AdSdkParams; a
        // supplier entry is asked anew on each call.
        return id != null ? String.valueOf(id) : "";
    }

    /** The value the start-up parameters' builder was given under this entry, or null. */
    public static Object getConfigValue(String key) {
        AdConfig c = getConfig();
        // Only AdSdkParams carries builder entries; a plain AdConfig always yields null.
        return c instanceof AdSdkParams ? ((AdSdkParams) c).get(key) : null;
    }

    public static void openRollbackPage(Activity activity) {
        LogoutHintActivity.start(activity);
    }

    public static void logoutAccount(Activity activity) {
        LogoutHintActivity.start(activity);
    }

    /** Starts a WeChat authorisation; the callback gets the result (null result when WeChat is missing). */
    public static void registerWxCallback(Context context, IWxCallback callback) {
        // The callback is kept before the checks so the WeChat entry activity can find it through
        // getWxCallback; it is cleared again when WeChat cannot be used.
        wxCallback = callback;
        String appId = getConfig().getWxAppId();
        // No API is made without a WeChat app id, which is treated the same as WeChat not being
        // installed.
        IWXAPI api = TextUtils.isEmpty(appId) ? null : WXAPIFactory.createWXAPI(context, appId, true);
        if (api == null || !api.isWXAppInstalled()) {
            wxCallback = null;
            if (callback != null) callback.onWxLoginAuthorizeResult(null);
            return;
        }
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time in milliseconds serves as the state value sent with the request.
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    /** The callback of the WeChat authorisation in progress, for the WeChat entry activity. */
    public static IWxCallback getWxCallback() {
        return wxCallback;
    }

    public static void startAliLogin(Activity activity, IAliCallback callback) {
        AlipayLoginHelper.startAlipayLogin(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                // The Alipay result is copied into AliLoginResult by a JSON round trip, so only
                // fields with matching names carry over.
                callback.onLoginSuccessful(JSON.parseObject(JSON.toJSONString(bean), AliLoginResult.class));
            }

            @Override
            public void onError(String msg) {
                callback.onLoginFailure(msg);
            }

            @Override
            public void onCancel() {
                // A cancelled login is reported as a failure with the message "cancel".
                callback.onLoginFailure("cancel");
            }
        });
    }

    // ---- read through getInstance() ----

    public Resources getResources() {
        return getApplication().getResources();
    }

    public String getAppSid() {
        // Taken from the cached source configs under the "Baidu" key; null when no such entry
        // exists.
        AdSourceIDConfig c = AdCache.getConfigs().get("Baidu");
        return c != null ? c.appId : null;
    }

    public String getBaiduAppSid() {
        return getAppSid();
    }

    public String getBaiduAppId() {
        return getAppSid();
    }

    public String getConfigId() {
        GlobalConfigBean global = GlobalConfigCache.getGlobalConfig();
        // Null while no global config has been cached.
        return global != null ? global.configId : null;
    }

    // Log switch of the ad core.
    public static final class LogSwitch {
        static final LogSwitch INSTANCE = new LogSwitch();

        public boolean isEnabled() {
            return LogUtils.isEnabled();
        }
    }
}

/*
 * Builds and holds one process-wide AdSdkParams for the ad SDK. createSdk assembles it once from
 * the SdkInitInfo given on the first call, shared ConfigKeys values, app resources, channel and
 * environment checks, and log categories that mapLogConfigs derives from feature flags. Every
 * later call returns that same object and does not read its argument.
 */
package com.syvetor.syhsdk;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.cache.bean.FeatureFlags;
import com.syvetor.basis.componentprovider.cache.bean.SdkInitInfo;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.EnvironmentChecker;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSdkParams;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivationHandler;
import unnamed.ChannelChecker;
import unnamed.ChannelResolver;
import unnamed.ConfigKeys;

public class AdSdkManager {
    /**
     * Copied from the holder, so the manager is created when this class initializes rather than on
     * the first getInstance call.
     */
    private static final AdSdkManager INSTANCE = InstanceHolder.INSTANCE;
    /**
     * Null until the first createSdk call; after that it is never replaced.
     */
    private AdSdkParams sdkInstance;

    private AdSdkManager() {
    }

    private static class InstanceHolder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    /**
     * Maps each true flag to one LogConfigE, in the fixed order of the checks below. A null flags
     * object yields AD_LOAD and AD_SOURCE. Flags with only cloudSync and trialActive true give the
     * same pair. All flags false give an empty array, unlike the null case.
     */
    private LogConfigE[] mapLogConfigs(FeatureFlags config) {
        if (config == null) {
            return new LogConfigE[]{
                LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE
            };
        }
        // Each of the thirteen flags adds a different value, so the result holds 0 to 13 entries
        // with no duplicates.
        List<LogConfigE> configs = new ArrayList<>();
        if (config.getAdFree()) {
            configs.add(LogConfigE.USER_TAG);
        }
        if (config.getDataSaver()) {
            configs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (config.getGiftUnlocked()) {
            configs.add(LogConfigE.AD_STATIST_LOG);
        }
        if (config.getPremium()) {
            configs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (config.getCloudSync()) {
            configs.add(LogConfigE.AD_LOAD);
        }
        if (config.getOfflineMode()) {
            configs.add(LogConfigE.HIGH_ECPM);
        }
        if (config.getDarkTheme()) {
            configs.add(LogConfigE.NET_REQUEST);
        }
        if (config.getBetaAccess()) {
            configs.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (config.getNotifications()) {
            configs.add(LogConfigE.WIND_CONTROL);
        }
        if (config.getAutoRenew()) {
            configs.add(LogConfigE.BEHAVIOR);
        }
        if (config.getTrialActive()) {
            configs.add(LogConfigE.AD_SOURCE);
        }
        if (config.getPriorityChannel()) {
            configs.add(LogConfigE.PUSH);
        }
        if (config.getGhostMode()) {
            configs.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        return configs.toArray(new LogConfigE[0]);
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * appInfo is read only on the first call, for productId, appKey, appSecret and logFlags; later
     * calls return the cached object unchanged.
     */
    public AdSdkParams createSdk(@NonNull SdkInitInfo appInfo) {
        if (sdkInstance == null) {
            // Environment code: the test environment gives 0, pre-release gives 2 and anything
            // else gives 1, and the test check runs first. userId and commonParams are passed as
            // lambdas, so the user id and the common parameters, including whether the device is
            // activated, are computed each time the SDK invokes them. The app name, channel data
            // and environment check results are read once here and kept in the built object.
            sdkInstance = AdSdkParams.builder()
                    .productId(appInfo.productId)
                    .environment(NetConfig.isTestEnv() ? 0 : NetConfig.isPreEnv() ? 2 : 1)
                    .productKey(ConfigKeys.PRODUCT_KEY)
                    .productSecret(ConfigKeys.PRODUCT_SECRET)
                    .l1llll(ConfigKeys.MEDIA_APP_ID)
                    .Iii1Iii(ConfigKeys.MEDIA_APP_ID)
                    .mediaAppKey(ConfigKeys.MEDIA_APP_KEY)
                    .I1l1l(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .platformAppId(ConfigKeys.PLATFORM_APP_ID)
                    .channel(ChannelResolver.getChannel(AppContext.getContext()))
                    .platformAppKey(ConfigKeys.PLATFORM_APP_KEY)
                    .platformAppSecret(ConfigKeys.PLATFORM_APP_SECRET)
                    .productCode(ConfigKeys.PRODUCT_ID)
                    .i1l111II(AppContext.getContext().getResources().getString(R.string.app_name))
                    .i1il1li("")
                    .userId(() -> ComponentManager.Companion
                            .getInstance()
                            .getAccountService()
                            .getUserId())
                    .shareAppId(ConfigKeys.SHARE_APP_ID)
                    .shareAppSecret(ConfigKeys.SHARE_APP_SECRET)
                    .statisticsKey(ConfigKeys.STATISTICS_KEY)
                    .commonParams(() -> NetConfig.getCommonParams(AppContext.getContext(), false, !DeviceActivateManager.getInstance().isActivated()))
                    .iiIIiI1iii(null)
                    .I11i1II(AppContext.getContext().getResources().getString(R.string.app_name))
                    .lilIii(false)
                    .feedAppId(ConfigKeys.FEED_APP_ID)
                    .feedAppKey(ConfigKeys.FEED_APP_KEY)
                    .splashAppId(ConfigKeys.SPLASH_APP_ID)
                    .splashAppKey(ConfigKeys.SPLASH_APP_KEY)
                    .videoAppId(ConfigKeys.VIDEO_APP_ID)
                    .videoAppKey(ConfigKeys.VIDEO_APP_KEY)
                    .bannerAppId(ConfigKeys.BANNER_APP_ID)
                    .bannerAppKey(ConfigKeys.BANNER_APP_KEY)
                    .rewardAppId(ConfigKeys.REWARD_APP_ID)
                    .rewardAppKey(ConfigKeys.REWARD_APP_KEY)
                    .interstitialAppId(ConfigKeys.INTERSTITIAL_APP_ID)
                    .interstitialAppKey(ConfigKeys.INTERSTITIAL_APP_KEY)
                    .nativeAppId(ConfigKeys.NATIVE_APP_ID)
                    .nativeAppKey(ConfigKeys.NATIVE_APP_KEY)
                    .contentAppId(ConfigKeys.CONTENT_APP_ID)
                    .contentAppKey(ConfigKeys.CONTENT_APP_KEY)
                    .I1ilIi11l1(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .extraAppId(ConfigKeys.EXTRA_APP_ID)
                    .l11i(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .appKey(appInfo.appKey)
                    .i1liiIi(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .application(AppContextHolder.getApplication())
                    .IliII1Ii1l(true)
                    .statisticsClass(AdStatistics.class)
                    .environmentCheckInfo(EnvironmentChecker.getCheckInfo())
                    .environmentAbnormal(EnvironmentChecker.isAbnormal()  ? 1 : 0)
                    .ilIlI11i(0)
                    .environmentCheckResult(EnvironmentChecker.getCheckResult())
                    .activationHandler(new ActivationHandler())
                    .appSecret(appInfo.appSecret)
                    .channelName(ChannelChecker.getChannelName(AppContext.getContext()))
                    .brandName(ChannelChecker.getBrandName())
                    .channelList(ChannelChecker.buildChannelList())
                    .logConfigs(mapLogConfigs(appInfo.logFlags))
                    .build();
            return sdkInstance;
        }
        return sdkInstance;

    }

}

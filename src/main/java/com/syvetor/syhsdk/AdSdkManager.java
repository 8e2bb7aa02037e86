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
import com.telmeno.core.adcore.core.iilIiil;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivationHandler;
import unnamed.ChannelChecker;
import unnamed.ChannelResolver;
import unnamed.ConfigKeys;

public class AdSdkManager {
    private static final AdSdkManager INSTANCE = InstanceHolder.INSTANCE;
    private iilIiil sdkInstance;

    private AdSdkManager() {
    }

    private static class InstanceHolder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    private LogConfigE[] mapLogConfigs(FeatureFlags config) {
        if (config == null) {
            return new LogConfigE[]{
                LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE
            };
        }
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

    public iilIiil createSdk(@NonNull SdkInitInfo appInfo) {
        if (sdkInstance == null) {
            sdkInstance = iilIiil.IlI1I1()
                    .i11iIii1I(appInfo.productId)
                    .ilIIlliIiI(NetConfig.isTestEnv() ? 0 : NetConfig.isPreEnv() ? 2 : 1)
                    .Il1I(ConfigKeys.PRODUCT_KEY)
                    .iIliIli1(ConfigKeys.PRODUCT_SECRET)
                    .l1llll(ConfigKeys.MEDIA_APP_ID)
                    .Iii1Iii(ConfigKeys.MEDIA_APP_ID)
                    .iI11(ConfigKeys.MEDIA_APP_KEY)
                    .I1l1l(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .iiIlll1lIl(ConfigKeys.PLATFORM_APP_ID)
                    .lIIIiIl(ChannelResolver.getChannel(AppContext.getContext()))
                    .lIilIlI1(ConfigKeys.PLATFORM_APP_KEY)
                    .lIIIiiI(ConfigKeys.PLATFORM_APP_SECRET)
                    .ll1l11l(ConfigKeys.PRODUCT_ID)
                    .i1l111II(AppContext.getContext().getResources().getString(R.string.app_name))
                    .i1il1li("")
                    .IlI1I1(() -> ComponentManager.Companion
                            .getInstance()
                            .getAccountService()
                            .getUserId())
                    .iiIIIiiii(ConfigKeys.SHARE_APP_ID)
                    .I1IIii(ConfigKeys.SHARE_APP_SECRET)
                    .I11ill(ConfigKeys.STATISTICS_KEY)
                    .l1111Ill1i(() -> NetConfig.getCommonParams(AppContext.getContext(), false, !DeviceActivateManager.getInstance().isActivated()))
                    .iiIIiI1iii(null)
                    .I11i1II(AppContext.getContext().getResources().getString(R.string.app_name))
                    .lilIii(false)
                    .IilI(ConfigKeys.FEED_APP_ID)
                    .il1i1li11(ConfigKeys.FEED_APP_KEY)
                    .i1llI1l(ConfigKeys.SPLASH_APP_ID)
                    .i1IiIllii(ConfigKeys.SPLASH_APP_KEY)
                    .I1ilI(ConfigKeys.VIDEO_APP_ID)
                    .l11l1Iil(ConfigKeys.VIDEO_APP_KEY)
                    .IIlI1II(ConfigKeys.BANNER_APP_ID)
                    .ilIllil1li(ConfigKeys.BANNER_APP_KEY)
                    .I1ilI1l(ConfigKeys.REWARD_APP_ID)
                    .i1il1IlIi(ConfigKeys.REWARD_APP_KEY)
                    .I11Iilil1l(ConfigKeys.INTERSTITIAL_APP_ID)
                    .li1IlI(ConfigKeys.INTERSTITIAL_APP_KEY)
                    .lll11li11(ConfigKeys.NATIVE_APP_ID)
                    .iliII1lii1(ConfigKeys.NATIVE_APP_KEY)
                    .lIi11llII(ConfigKeys.CONTENT_APP_ID)
                    .l11ili(ConfigKeys.CONTENT_APP_KEY)
                    .I1ilIi11l1(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .lI1IlIi1I(ConfigKeys.EXTRA_APP_ID)
                    .l11i(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .IIIl1l(appInfo.appKey)
                    .i1liiIi(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .l1IIIlliI(AppContextHolder.getApplication())
                    .IliII1Ii1l(true)
                    .IiIl(AdStatistics.class)
                    .Iil1l(EnvironmentChecker.getCheckInfo())
                    .illiii1IIl(EnvironmentChecker.isAbnormal()  ? 1 : 0)
                    .ilIlI11i(0)
                    .I111l(EnvironmentChecker.getCheckResult())
                    .II1liiI(new ActivationHandler())
                    .lilll1(appInfo.appSecret)
                    .iIIlllI1(ChannelChecker.getChannelName(AppContext.getContext()))
                    .iIlI1II1i1(ChannelChecker.getBrandName())
                    .lIil1(ChannelChecker.buildChannelList())
                    .IilI1lll(mapLogConfigs(appInfo.logFlags))
                    .Iil1liIIi();
            return sdkInstance;
        }
        return sdkInstance;

    }

}

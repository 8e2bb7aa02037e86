/*
 * Holds shared constants for the vipgift package: string keys, a few numeric limits and two flags.
 * Most string fields are null literals. The fields from flutterInitStart onward are computed once
 * by StringDecoder.decode while the class initializes. Because none of the string fields are
 * compile-time constants, the first read of any of them runs every one of those decodes.
 */
package com.syvetor.vipgift;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one.
 */
public final class VipGiftConstants {
    /**
     * A null initializer is not a constant expression, so reads of this field are not inlined and
     * they trigger class initialization.
     */
    public static final String mainCacheKey = null;
    public static final String addTaskFailKey = null;
    public static final String dailyVipGiftSaveStateKey = null;
    public static final String openNotificationResume = null;
    public static final String permissionTypeEnable = null;
    public static final String awaitVipGiftOverTime = null;
    public static final String keepLatestLoc = null;
    public static final String saveEssentialInfo = null;
    public static final String vipGifLinkPush = null;
    public static final String outer = null;
    public static final String factoryInfo = null;
    public static final String isGlobalInstall = null;
    public static final String isActive = null;
    public static final String keepForLocWriteFlockKey = null;
    public static final String smartLockerEvalKey = null;
    public static final String startLockRetry = null;
    public static final String vipGiftFromEvent = null;
    public static final String idIsEmptyName = null;
    /**
     * 600000 ms is 600 s, or ten minutes. As a primitive compile-time constant, it is inlined into
     * callers, so a change needs those callers recompiled.
     */
    public static final long timeoutMillis = 600000L;
    /**
     * A compile-time constant, inlined into callers just as timeoutMillis is.
     */
    public static final int maxItemCount = 100;
    public static final String reportLocphoneStateKey = null;
    public static final String startLockerSecondPage = null;
    public static final String interestingNewsUrlIp = null;
    public static final String interestingNewsUrlIpV2 = null;
    public static final String musicBreathingUrl = null;
    public static final String interestingPushTransparentKey = null;
    public static final String xixiLetUsGoKey = null;
    public static final String xixiLetUsGraffitiScreen = null;
    public static final String xixiLetUsGraffitiBg = null;
    public static final String gravityLetUsGoKey = null;
    public static final String vipGiftWindMillWindowKey = null;
    public static final String vipGiftRotaryTableActivityKey = null;
    public static final String vipGiftHammerThrowWindowKey = null;
    public static final String vipXiXiTieLianQiuKey = null;
    public static final String vipGiftEncounterActivityKey = null;
    public static final String vipGiftXiXiOuYuKey = null;
    /**
     * A constant expression, so the compiler folds any condition on it, and callers must be
     * recompiled after a change.
     */
    public static final boolean enabledFlag = false;
    public static final String remoteEventPageGuideTaskKey = null;
    public static final String remoteEventPageGuideTaskTag = null;
    public static final String xLineProtectEnableKey = null;
    public static final String vipNotifyKey = null;
    public static final String mVipNotifyUrl = null;
    public static final String vip_gift_one = null;
    public static final String mSplitStr = null;
    public static final String ARouterIP_01 = null;
    /**
     * Folded at compile time in the same way as enabledFlag.
     */
    public static final boolean enabledDebug = false;
    public static final String ARouterIP_02 = null;
    public static final String ARouterIP_03 = null;
    public static final String ARouterIP_04 = null;
    public static final String ARouterIP_05 = null;
    public static final String ARouterIP_06 = null;
    /**
     * Initializers run in declaration order during static initialization; if any decode throws,
     * the class fails with ExceptionInInitializerError and later uses get NoClassDefFoundError.
     */
    public static final String flutterInitStart = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String flutterInitFinish = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String flutterFileNotExist = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String flutterStartBoot = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String flutterInitStartSpan = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String enabledScheme = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String intent_gh0st = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String intent_power = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String return_quickly = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String sothis = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String mouse_olive = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String isRejected = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String mainStory01 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String mainStory02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String mainStory03 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String vip_gift_onehigh = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A boxed Integer is not a compile-time constant; 2500000 is outside the default Integer cache
     * of -128 to 127, so compare it with equals or by unboxing, not with ==.
     */
    public static final Integer thresholdCount = 2500000;
    /**
     * A boxed Long; -1 is inside the default Long cache, but equals or unboxing is still the safe
     * comparison.
     */
    public static final Long invalidId = -1L;
    /**
     * 275 is also outside the default Integer cache, so == against another boxed 275 is not
     * reliable.
     */
    public static final Integer dimensionPx = 275;
}

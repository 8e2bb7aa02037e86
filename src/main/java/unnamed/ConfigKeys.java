/*
 * Holds application-wide constants in three groups. Some keys are produced by StringDecoder, some
 * values are read from the object returned by ConfigProvider.getInstance().getConfig(), and ad SDK
 * identifiers are looked up by name through ConfigProvider.setting. All of them are static finals
 * assigned in textual order when the class is first initialized, so they stay fixed for the life
 * of the class loader and later configuration changes are not seen. Because the provider is
 * queried during initialization, it must be ready before any field here is first read. The nested
 * Defaults holder is initialized separately, on its own first access.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 配置项存储类
 */
public class ConfigKeys {
    /**
     * The decoded keys in this first block call only StringDecoder, not ConfigProvider, so they do
     * not depend on configuration state. Each is computed once, during class initialization.
     */
    public static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String adAppKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String adSecretKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String adPlacementKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String channelKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String userIdKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sessionKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String deviceIdKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String versionKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String regionKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * From here on, each field calls getInstance().getConfig() afresh instead of reusing one
     * config object, so every getter sees whatever getConfig returns at that point in
     * initialization. If any of these calls throws, class initialization fails with
     * ExceptionInInitializerError, and every later access to ConfigKeys fails with
     * NoClassDefFoundError.
     */
    public static final int configVersionCode = ConfigProvider.getInstance().getConfig().getConfigVersionCode();

    /**
     * These values come from method calls, so they are not compile-time constants and are not
     * inlined into other classes. The first read from any other class triggers initialization of
     * all of ConfigKeys, including every provider call above and below this line.
     */
    public static final String vipGiftUrlKey = ConfigProvider.getInstance().getConfig().getVipGiftUrlKey();
    public static final String vipGiftTitleKey = ConfigProvider.getInstance().getConfig().getVipGiftTitleKey();
    public static final String vipGiftTagKey = ConfigProvider.getInstance().getConfig().getVipGiftTagKey();

    /**
     * Every provider-backed key is copied into the field once. If the configuration object is
     * later replaced or reloaded, these fields keep the values seen at initialization, and code
     * that needs fresh values must read the provider directly.
     */
    public static final String giftListKey = ConfigProvider.getInstance().getConfig().getGiftListKey();
    public static final String giftIconKey = ConfigProvider.getInstance().getConfig().getGiftIconKey();
    public static final String giftStatusKey = ConfigProvider.getInstance().getConfig().getGiftStatusKey();
    public static final String giftCountKey = ConfigProvider.getInstance().getConfig().getGiftCountKey();
    public static final String giftExpireKey = ConfigProvider.getInstance().getConfig().getGiftExpireKey();
    public static final String rewardKey = ConfigProvider.getInstance().getConfig().getRewardKey();
    public static final String rewardTypeKey = ConfigProvider.getInstance().getConfig().getRewardTypeKey();
    public static final String rewardAmountKey = ConfigProvider.getInstance().getConfig().getRewardAmountKey();
    public static final String exchangeKey = ConfigProvider.getInstance().getConfig().getExchangeKey();
    public static final String exchangeUrlKey = ConfigProvider.getInstance().getConfig().getExchangeUrlKey();
    public static final String vipLinkKey = ConfigProvider.getInstance().getConfig().getVipLinkKey();
    public static final String shareTitleKey = ConfigProvider.getInstance().getConfig().getShareTitleKey();
    public static final String shareUrlKey = ConfigProvider.getInstance().getConfig().getShareUrlKey();

    public static final String loginKey = ConfigProvider.getInstance().getConfig().getLoginKey();
    public static final String loginTokenKey = ConfigProvider.getInstance().getConfig().getLoginTokenKey();
    public static final String logoutKey = ConfigProvider.getInstance().getConfig().getLogoutKey();

    public static final String payKey = ConfigProvider.getInstance().getConfig().getPayKey();
    public static final String payOrderKey = ConfigProvider.getInstance().getConfig().getPayOrderKey();
    public static final String payCallbackKey = ConfigProvider.getInstance().getConfig().getPayCallbackKey();
    public static final String payStatusKey = ConfigProvider.getInstance().getConfig().getPayStatusKey();
    public static final String refundKey = ConfigProvider.getInstance().getConfig().getRefundKey();
    public static final String refundReasonKey = ConfigProvider.getInstance().getConfig().getRefundReasonKey();
    /**
     * Declared long, unlike the String keys around it, so its getter must return a value that
     * widens to long. Despite the key-like name, it holds a number. If that getter returned a
     * boxed null, unboxing would throw during initialization.
     */
    public static final long refundTimeKey = ConfigProvider.getInstance().getConfig().getRefundTimeKey();

    public static final String couponKey = ConfigProvider.getInstance().getConfig().getCouponKey();
    public static final String couponCodeKey = ConfigProvider.getInstance().getConfig().getCouponCodeKey();
    public static final String couponExpireKey = ConfigProvider.getInstance().getConfig().getCouponExpireKey();

    public static final String taskKey = ConfigProvider.getInstance().getConfig().getTaskKey();
    public static final String taskIdKey = ConfigProvider.getInstance().getConfig().getTaskIdKey();
    public static final String taskRewardKey = ConfigProvider.getInstance().getConfig().getTaskRewardKey();
    public static final String taskStatusKey = ConfigProvider.getInstance().getConfig().getTaskStatusKey();
    /**
     * One of the primitive int entries, like configVersionCode and vipColorCode. Because it is
     * primitive, it cannot hold null, so an absent value must already be mapped to a number by the
     * getter.
     */
    public static final int taskCountCode = ConfigProvider.getInstance().getConfig().getTaskCountCode();

    public static final String levelKey = ConfigProvider.getInstance().getConfig().getLevelKey();
    public static final String levelNameKey = ConfigProvider.getInstance().getConfig().getLevelNameKey();
    public static final String levelIconKey = ConfigProvider.getInstance().getConfig().getLevelIconKey();

    public static final String badgeKey = ConfigProvider.getInstance().getConfig().getBadgeKey();
    public static final String badgeNameKey = ConfigProvider.getInstance().getConfig().getBadgeNameKey();
    public static final String badgeIconKey = ConfigProvider.getInstance().getConfig().getBadgeIconKey();

    public static final String memberKey = ConfigProvider.getInstance().getConfig().getMemberKey();
    public static final String memberLevelKey = ConfigProvider.getInstance().getConfig().getMemberLevelKey();
    public static final String memberExpireKey = ConfigProvider.getInstance().getConfig().getMemberExpireKey();
    public static final String memberTypeKey = ConfigProvider.getInstance().getConfig().getMemberTypeKey();

    public static final String vipPriceKey = ConfigProvider.getInstance().getConfig().getVipPriceKey();
    public static final String vipOriginalPriceKey = ConfigProvider.getInstance().getConfig().getVipOriginalPriceKey();
    public static final String vipDiscountKey = ConfigProvider.getInstance().getConfig().getVipDiscountKey();
    public static final String vipTitleKey = ConfigProvider.getInstance().getConfig().getVipTitleKey();
    public static final String vipDescKey = ConfigProvider.getInstance().getConfig().getVipDescKey();
    public static final String vipBadgeKey = ConfigProvider.getInstance().getConfig().getVipBadgeKey();
    public static final String vipUrlKey = ConfigProvider.getInstance().getConfig().getVipUrlKey();
    public static final String vipImageKey = ConfigProvider.getInstance().getConfig().getVipImageKey();
    public static final String vipIconKey = ConfigProvider.getInstance().getConfig().getVipIconKey();
    public static final String vipStatusKey = ConfigProvider.getInstance().getConfig().getVipStatusKey();
    public static final String vipCountdownKey = ConfigProvider.getInstance().getConfig().getVipCountdownKey();
    public static final String vipTipKey = ConfigProvider.getInstance().getConfig().getVipTipKey();
    public static final String vipButtonKey = ConfigProvider.getInstance().getConfig().getVipButtonKey();

    /**
     * Stored as an int rather than a String. Any conversion from the configuration's
     * representation happens inside the getter, not here.
     */
    public static final int vipColorCode = ConfigProvider.getInstance().getConfig().getVipColorCode();

    public static final String vipFooterKey = ConfigProvider.getInstance().getConfig().getVipFooterKey();

    // ad SDK ids and keys (product settings)
    public static final String PRODUCT_ID = ConfigProvider.setting("PRODUCT_ID");
    /**
     * The literal passed to setting is the lookup name. Renaming a constant is harmless, but
     * changing the string changes which setting is fetched. Each call runs once, at class
     * initialization, like the fields above.
     */
    public static final String PRODUCT_KEY = ConfigProvider.setting("PRODUCT_KEY");
    public static final String PRODUCT_SECRET = ConfigProvider.setting("PRODUCT_SECRET");
    public static final String MEDIA_APP_ID = ConfigProvider.setting("MEDIA_APP_ID");
    public static final String MEDIA_APP_KEY = ConfigProvider.setting("MEDIA_APP_KEY");
    public static final String PLATFORM_APP_ID = ConfigProvider.setting("PLATFORM_APP_ID");
    public static final String PLATFORM_APP_KEY = ConfigProvider.setting("PLATFORM_APP_KEY");
    public static final String PLATFORM_APP_SECRET = ConfigProvider.setting("PLATFORM_APP_SECRET");
    public static final String SHARE_APP_ID = ConfigProvider.setting("SHARE_APP_ID");
    public static final String SHARE_APP_SECRET = ConfigProvider.setting("SHARE_APP_SECRET");
    public static final String STATISTICS_KEY = ConfigProvider.setting("STATISTICS_KEY");
    public static final String FEED_APP_ID = ConfigProvider.setting("FEED_APP_ID");
    public static final String FEED_APP_KEY = ConfigProvider.setting("FEED_APP_KEY");
    public static final String SPLASH_APP_ID = ConfigProvider.setting("SPLASH_APP_ID");
    public static final String SPLASH_APP_KEY = ConfigProvider.setting("SPLASH_APP_KEY");
    public static final String VIDEO_APP_ID = ConfigProvider.setting("VIDEO_APP_ID");
    public static final String VIDEO_APP_KEY = ConfigProvider.setting("VIDEO_APP_KEY");
    public static final String BANNER_APP_ID = ConfigProvider.setting("BANNER_APP_ID");
    public static final String BANNER_APP_KEY = ConfigProvider.setting("BANNER_APP_KEY");
    public static final String REWARD_APP_ID = ConfigProvider.setting("REWARD_APP_ID");
    public static final String REWARD_APP_KEY = ConfigProvider.setting("REWARD_APP_KEY");
    public static final String INTERSTITIAL_APP_ID = ConfigProvider.setting("INTERSTITIAL_APP_ID");
    public static final String INTERSTITIAL_APP_KEY = ConfigProvider.setting("INTERSTITIAL_APP_KEY");
    public static final String NATIVE_APP_ID = ConfigProvider.setting("NATIVE_APP_ID");
    public static final String NATIVE_APP_KEY = ConfigProvider.setting("NATIVE_APP_KEY");
    public static final String CONTENT_APP_ID = ConfigProvider.setting("CONTENT_APP_ID");
    public static final String CONTENT_APP_KEY = ConfigProvider.setting("CONTENT_APP_KEY");
    public static final String EXTRA_APP_ID = ConfigProvider.setting("EXTRA_APP_ID");

    /**
     * Static nested holder whose fields are initialized only when Defaults itself is first used,
     * not when ConfigKeys is. Code that touches only ConfigKeys never triggers these two provider
     * calls, and a failure here does not affect the outer class.
     */
    public static class Defaults {
        public static final String defaultTag = ConfigProvider.getInstance().getConfig().getDefaultTag();
        public static final int defaultCode = ConfigProvider.getInstance().getConfig().getDefaultCode();
    }

}

/*
 * Reads the app's manifest meta-data once, caches the Bundle, and answers text and number lookups
 * from it; the nested Config only maps getter names to keys. setting and number are static and go
 * through the singleton's synchronized metaData(), so any thread may call them. Missing keys never
 * throw: text lookups give an empty string, number lookups give 0, and the int getters narrow the
 * long.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

/** Product settings, read from the application's manifest meta-data (name = setting key). */
public final class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();
    /**
     * Holds no state of its own; every getter reads the cached Bundle on each call.
     */
    private final Config config = new Config();
    /**
     * Null until the first successful read, and written only inside the synchronized metaData().
     */
    private Bundle metaData;

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** The setting's text, "" when the manifest does not name it. */
    public static String setting(String key) {
        Bundle data = INSTANCE.metaData();
        // get returns the raw meta-data object, which may be an Integer, Boolean or Float as well
        // as a String; String.valueOf turns it into text, so an integer entry 42 becomes "42".
        Object value = data == null ? null : data.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The setting as a number, 0 when absent or not a number. */
    public static long number(String key) {
        try {
            // Trims first, so " 42 " parses to 42. A float entry such as 1.5 becomes "1.5" and a
            // boolean becomes "true"; both fail to parse and give 0, and an absent key gives the
            // same 0.
            return Long.parseLong(setting(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Synchronized so that concurrent first calls run the package lookup once and all see the same
     * Bundle.
     */
    private synchronized Bundle metaData() {
        if (metaData == null) {
            try {
                // Utils.getApp supplies the application context, so callers pass no Context; a
                // RuntimeException from it or from the package manager is caught below.
                Context app = Utils.getApp();
                ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                // A manifest without meta-data yields null here; an empty Bundle is cached
                // instead, so later calls skip the lookup and every key reads as absent.
                metaData = info.metaData != null ? info.metaData : new Bundle();
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                // A failure is not cached: metaData stays null, setting treats null as no data,
                // and the next call tries the lookup again.
                return null;
            }
        }
        return metaData;
    }

    /** Getters named after the ConfigKeys fields they fill. */
    public static final class Config {
        public int getConfigVersionCode() {
            // The long is cast to int, so values beyond int range wrap: 4294967297 becomes 1.
            return (int) number("configVersionCode");
        }

        public String getVipGiftUrlKey() {
            // Each text getter reads its key fresh from the cached Bundle, with an empty result
            // when the manifest lacks it.
            return setting("vipGiftUrlKey");
        }

        public String getVipGiftTitleKey() {
            return setting("vipGiftTitleKey");
        }

        public String getVipGiftTagKey() {
            return setting("vipGiftTagKey");
        }

        public String getGiftListKey() {
            return setting("giftListKey");
        }

        public String getGiftIconKey() {
            return setting("giftIconKey");
        }

        public String getGiftStatusKey() {
            return setting("giftStatusKey");
        }

        public String getGiftCountKey() {
            return setting("giftCountKey");
        }

        public String getGiftExpireKey() {
            return setting("giftExpireKey");
        }

        public String getRewardKey() {
            return setting("rewardKey");
        }

        public String getRewardTypeKey() {
            return setting("rewardTypeKey");
        }

        public String getRewardAmountKey() {
            return setting("rewardAmountKey");
        }

        public String getExchangeKey() {
            return setting("exchangeKey");
        }

        public String getExchangeUrlKey() {
            return setting("exchangeUrlKey");
        }

        public String getVipLinkKey() {
            return setting("vipLinkKey");
        }

        public String getShareTitleKey() {
            return setting("shareTitleKey");
        }

        public String getShareUrlKey() {
            return setting("shareUrlKey");
        }

        public String getLoginKey() {
            return setting("loginKey");
        }

        public String getLoginTokenKey() {
            return setting("loginTokenKey");
        }

        public String getLogoutKey() {
            return setting("logoutKey");
        }

        public String getPayKey() {
            return setting("payKey");
        }

        public String getPayOrderKey() {
            return setting("payOrderKey");
        }

        public String getPayCallbackKey() {
            return setting("payCallbackKey");
        }

        public String getPayStatusKey() {
            return setting("payStatusKey");
        }

        public String getRefundKey() {
            return setting("refundKey");
        }

        public String getRefundReasonKey() {
            return setting("refundReasonKey");
        }

        public long getRefundTimeKey() {
            // The only getter that returns the full long from number, with no int cast.
            return number("refundTimeKey");
        }

        public String getCouponKey() {
            return setting("couponKey");
        }

        public String getCouponCodeKey() {
            return setting("couponCodeKey");
        }

        public String getCouponExpireKey() {
            return setting("couponExpireKey");
        }

        public String getTaskKey() {
            return setting("taskKey");
        }

        public String getTaskIdKey() {
            return setting("taskIdKey");
        }

        public String getTaskRewardKey() {
            return setting("taskRewardKey");
        }

        public String getTaskStatusKey() {
            return setting("taskStatusKey");
        }

        public int getTaskCountCode() {
            // Like the other int getters, this narrows the long, and a non-numeric value gives 0.
            return (int) number("taskCountCode");
        }

        public String getLevelKey() {
            return setting("levelKey");
        }

        public String getLevelNameKey() {
            return setting("levelNameKey");
        }

        public String getLevelIconKey() {
            return setting("levelIconKey");
        }

        public String getBadgeKey() {
            return setting("badgeKey");
        }

        public String getBadgeNameKey() {
            return setting("badgeNameKey");
        }

        public String getBadgeIconKey() {
            return setting("badgeIconKey");
        }

        public String getMemberKey() {
            return setting("memberKey");
        }

        public String getMemberLevelKey() {
            return setting("memberLevelKey");
        }

        public String getMemberExpireKey() {
            return setting("memberExpireKey");
        }

        public String getMemberTypeKey() {
            return setting("memberTypeKey");
        }

        public String getVipPriceKey() {
            return setting("vipPriceKey");
        }

        public String getVipOriginalPriceKey() {
            return setting("vipOriginalPriceKey");
        }

        public String getVipDiscountKey() {
            return setting("vipDiscountKey");
        }

        public String getVipTitleKey() {
            return setting("vipTitleKey");
        }

        public String getVipDescKey() {
            return setting("vipDescKey");
        }

        public String getVipBadgeKey() {
            return setting("vipBadgeKey");
        }

        public String getVipUrlKey() {
            return setting("vipUrlKey");
        }

        public String getVipImageKey() {
            return setting("vipImageKey");
        }

        public String getVipIconKey() {
            return setting("vipIconKey");
        }

        public String getVipStatusKey() {
            return setting("vipStatusKey");
        }

        public String getVipCountdownKey() {
            return setting("vipCountdownKey");
        }

        public String getVipTipKey() {
            return setting("vipTipKey");
        }

        public String getVipButtonKey() {
            return setting("vipButtonKey");
        }

        public int getVipColorCode() {
            // Read through number, so only integer meta-data or decimal integer text is accepted,
            // and the long is narrowed to int.
            return (int) number("vipColorCode");
        }

        public String getVipFooterKey() {
            return setting("vipFooterKey");
        }

        public String getDefaultTag() {
            // Read from the manifest like every other key, so it is empty unless the manifest sets
            // it.
            return setting("defaultTag");
        }

        public int getDefaultCode() {
            // Gives 0 when absent, like any number key.
            return (int) number("defaultCode");
        }
    }
}

/*
 * Describes the user-state payload that fastjson maps onto these public fields, each tied to its
 * JSON key by @JSONField. Nested static classes cover withdrawals, balance, membership,
 * configuration, statistics, ad timing and per-drama viewing progress. Almost all of it is plain
 * data; the only logic is the currTime getter, the ratio-config toString and the pay-type helpers
 * on MemberGoods. Fields with initializers keep their defaults when the response omits the key
 * (empty lists, -1 orders, source type 1). Object and list fields without initializers stay null
 * and need checks before use.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecentStats;
import unnamed.VideoPlayStats;

public class UserInfo {

    /**
     * These are static, so fastjson leaves them out of the field mapping; their values come from
     * StringDecoder when the class is initialized.
     */
    public static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;//用户分层

    @JSONField(name = "userLevel")
    public int userLevel;//当前看剧等级

    /**
     * Stays -1 when the key is absent, unlike the other int fields, which fall back to 0.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;

    /**
     * Starts as an empty list, so a payload without this key still gives callers a list they can
     * iterate.
     */
    @JSONField(name = "viewDramaDetails")
    public List<ViewDramaDetail> viewDramaDetails = new ArrayList<>();//剧的观看列表

    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;

    @JSONField(name = "activityChannel")
    public int activityChannel;//活动渠道

    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;//首次解锁领取奖励的状态

    /**
     * Has no initializer, so it is null whenever the payload carries no withdrawInfos.
     */
    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;

    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;

    /**
     * Defaults to 1 rather than 0 when the payload omits the source type.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;//剧源类型

    @JSONField(name = "userExp")
    public long userExp;//用户经验值

    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;//获得总电影票

    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;//当前剩余电影票

    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;//余额信息

    /**
     * The element types come from the unnamed package; the field is null when the key is absent.
     */
    @JSONField(name = "highEcpmJudgeList")
    public List<VideoPlayStats> highEcpmJudgeList;//高ecpm用户判断

    @JSONField(name = "highEcpmComparePre")
    public RecentStats highEcpmComparePre;//高ecpm对比的准备

    /**
     * configInfo, memberInfo and fastAdConfig are nested objects that stay null when their keys
     * are missing.
     */
    @JSONField(name = "configInfo")
    public ConfigInfo configInfo;//配置信息

    @JSONField(name = "everydayTasks")
    public List<TaskProgress> everydayTasks;//每日任务

    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;//会员信息

    /**
     * The Java name differs from the JSON key; only the annotation links statisticalData to
     * userStatisticalData, so renaming the field is harmless but changing the annotation breaks
     * parsing.
     */
    @JSONField(name = "userStatisticalData")
    public UserStatisticalData statisticalData;//用户统计信息

    @JSONField(name = "fastAdConfig")
    public FastAdConfig fastAdConfig;//快速广告信息

    @JSONField(name = "newUser")
    public boolean newUser;//是否是新用户

    @JSONField(name = "currTime")
    public long currTime;//当前接口时间

    /** The server time as the home view's clock reads it. */
    @JSONField(serialize = false)
    public long getHomeViewConfig() {
        // Marked serialize = false so that writing this object to JSON does not emit the getter as
        // an extra property duplicating currTime.
        return currTime;
    }

    @JSONField(name = "userMode")
    public String userMode;//用户模式

    @JSONField(name = "userCtime")
    public long userCtime;//用户创建时间

    public static class WithdrawInfo {
        @JSONField(name = "ord")
        public int ord;//排序

        @JSONField(name = "type")
        public int type;//提现档位类型

        @JSONField(name = "amount")
        public String amount;//提现数量

        /**
         * Read from the withdrawStatus key; the shorter name exists only on the Java side.
         */
        @JSONField(name = "withdrawStatus")
        public int status;//提现状态

        @JSONField(name = "withdrawId")
        public String withdrawId;//提现配置 id

        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;//提现条件列表

        /**
         * Each entry is one requirement attached to its parent withdrawal tier.
         */
        public static class WithdrawCondition {
            @JSONField(name = "conditionType")
            public int conditionType;//提现条件类型

            @JSONField(name = "targetNum")
            public int targetNum;//提现条件目标次数

            @JSONField(name = "lastShow")
            public int lastShow;//剩余条件次数
        }
    }
    /**
     * Money amounts here are doubles, and the showBalance text is held separately, so updating
     * balance leaves showBalance as it was.
     */
    public static class BalanceInfo {
        @JSONField(name = "balance")
        public double balance;//可用余额

        @JSONField(name = "totalBalance")
        public double totalBalance;//累计获得总余额

        @JSONField(name = "effectTime")
        public long effectTime;//生效时间

        @JSONField(name = "expireTime")
        public long expireTime;//到期时间

        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;//提现门槛

        @JSONField(name = "showBalance")
        public String showBalance;//展示的余额

        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;//用户提现信息

        @JSONField(name = "balanceVersion")
        public int balanceVersion;//余额版本

        /**
         * Null when absent; each entry covers a level range from startLv to endLv with its own
         * ratios.
         */
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<BalanceRatioConfig> withdrawBalanceRatioConfigs;//提现比例配置

        /**
         * Unlike the double balances above, these withdrawal amounts and counts are ints.
         */
        public static class UserWithdrawInfo {
            @JSONField(name = "todayWithdrawMoney")
            public int todayWithdrawMoney;//今日已提现金额

            @JSONField(name = "todayWithdrawMoneyLimit")
            public int todayWithdrawMoneyLimit;//今日提现金额上限

            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;//今日已提现次数

            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;//已提现次数

            @JSONField(name = "withdrawMoney")
            public int withdrawMoney;//已提现金额

            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;

            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;//返现比例

            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;//提现比例

            @JSONField(name = "configId")
            public int configId;//配置id

            @JSONField(name = "configVersion")
            public int configVersion;//配置版本
        }

        /**
         * Holds one ratio row per level range; nothing here checks that the ranges are ordered or
         * do not overlap.
         */
        public static class BalanceRatioConfig {
            @JSONField(name = "startLv")
            public long startLv;

            @JSONField(name = "endLv")
            public long endLv;

            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;//提现比例

            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;//返现比例

            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;

            @JSONField(name = "configId")
            public int configId;

            @Override
            public String toString() {
                // Joins decoded labels with the values in the order startLv, endLv, withdrawRatio,
                // noWithdrawAllUpgrade, cashbackRatio, configId, which is not the declaration
                // order, then closes with a brace.
                return StringDecoder.decode(new byte[]{}, new byte[]{})
                        + startLv +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + endLv +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + withdrawRatio +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + noWithdrawAllUpgrade +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cashbackRatio +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + configId +
                        "}";
            }
        }
    }

    public static class MemberInfo {
        @JSONField(name = "userMemberInfo")
        public UserMemberInfo userMemberInfo;//当前用户会员信息

        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;//会员商品配置

        /**
         * Reuses the RecommendDrama shape from ConfigInfo, so a change to that class also changes
         * how carousel entries parse.
         */
        @JSONField(name = "carouselDramas")
        public List<ConfigInfo.RecommendDrama> carouselDramas;//轮播剧集

        public static class UserMemberInfo {

            @JSONField(name = "preOrderId")
            public String preOrderId;//预下单订单id

            @JSONField(name = "memberType")
            public int memberType;//会员类型

            @JSONField(name = "startTime")
            public long startTime;//会员开始时间

            @JSONField(name = "expireTime")
            public long expireTime;//会员结束时间

            @JSONField(name = "payTimes")
            public int payTimes;//支付次数

            @JSONField(name = "memberDay")
            public int memberDay;//会员天数
        }

        /**
         * Prices are mostly strings, kept as the payload sends them; periodPrice is the exception
         * and is a double.
         */
        public static class MemberGoods {
            @JSONField(name = "commodityName")
            public String commodityName;//商品名称

            @JSONField(name = "tips")
            public String tips;//小标签

            @JSONField(name = "memberType")
            public int memberType;//会员类型

            @JSONField(name = "memberDay")
            public int memberDay;//会员天数

            @JSONField(name = "unitPrice")
            public String unitPrice;//单价

            @JSONField(name = "originalPrice")
            public String originalPrice;//原价格

            @JSONField(name = "timeliness")
            public String timeliness;//有效性描述

            @JSONField(name = "subDesc")
            public String subDesc;//次级描述

            @JSONField(name = "firstPrice")
            public String firstPrice;//首期价格

            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;//首期扣款方式

            @JSONField(name = "firstPeriod")
            public int firstPeriod;//首期

            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;//首期类型

            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;//首期扣款时间

            @JSONField(name = "periodPrice")
            public double periodPrice;//周期价格

            @JSONField(name = "mchid")
            public String mchid;//商户id

            @JSONField(name = "prdId")
            public String prdId;//商品id

            @JSONField(name = "prdName")
            public String prdName;//商品名

            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;

            @JSONField(name = "showCommodityName")
            public String showCommodityName;//展示的商品名称

            @JSONField(name = "remark")
            public String remark;//备注

            @JSONField(name = "shelveStatus")
            public String shelveStatus;

            @JSONField(name = "status")
            public String status;//状态

            @JSONField(name = "commodityProperty")
            public String commodityProperty;//商品属性

            @JSONField(name = "icon")
            public String icon;//图标

            @JSONField(name = "expireTime")
            public long expireTime;//到期时间

            @JSONField(name = "commodityId")
            public String commodityId;//商品id

            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;//商户主体名称

            @JSONField(name = "payType")
            public int payType;

            @JSONField(name = "payTypes")
            public List<Integer> payTypes;//支持的支付方式

            @JSONField(name = "defaultPayType")
            public int defaultPayType;//默认的支付方式

            /**
             * Codes that supportsPayTypeOne and supportsPayTypeTwo compare against payTypes
             * entries.
             */
            public static int PAY_TYPE_ONE = 1;
            public static int PAY_TYPE_TWO = 2;
            public static int PAY_TYPE_FOUR = 4;

            public static final int FLAG_ONE = 1;
            public static int FLAG_EIGHT = 8;

            public static final int STATUS_TEN = 10;
            public static final int STATUS_TWENTY = 20;


            /**
             * Picks defaultPayType only when it is positive and also listed in payTypes. Otherwise
             * it falls back to the first listed type, or to 0 when the list is null or empty. For
             * example, default 2 with payTypes [1, 2] gives 2, default 4 with [1, 2] gives 1, and
             * default 0 with no list gives 0.
             */
            public int resolvePayType() {
                if (defaultPayType > 0) {
                    // contains boxes defaultPayType to an Integer, and Integer equality compares
                    // values, so a listed 2 matches a default of 2.
                    if (payTypes != null && payTypes.contains(defaultPayType)) {
                        return defaultPayType;
                    }
                }

                if (payTypes != null && !payTypes.isEmpty()) {
                    return payTypes.get(0);
                }

                return 0;
            }

            /**
             * Scans payTypes for PAY_TYPE_TWO, skipping null entries before unboxing, and ignores
             * defaultPayType. So [null, 2] gives true, and an empty or null list gives false.
             */
            public boolean supportsPayTypeTwo() {
                if (payTypes == null || payTypes.isEmpty()) {
                    return false;
                }

                for (Integer payType : payTypes) {
                    if (payType != null && payType == PAY_TYPE_TWO) {
                        return true;
                    }
                }

                return false;
            }

            /**
             * Does the same scan as supportsPayTypeTwo but for PAY_TYPE_ONE; for example, [2, 4]
             * gives false.
             */
            public boolean supportsPayTypeOne() {
                if (payTypes == null || payTypes.isEmpty()) {
                    return false;
                }

                for (Integer payType : payTypes) {
                    if (payType != null && payType == PAY_TYPE_ONE) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    /**
     * Holds server-sent tuning values; the two initialized lists stay empty when absent, while
     * lvConfigs and unlockEpisodeConfigInfo stay null.
     */
    public static class ConfigInfo {
        @JSONField(name = "lvConfigs")
        public List<LevelConfig> lvConfigs;

        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;//每集余额奖励

        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;//广告奖励电影票数

        /**
         * minEcpm and maxBalanceAward arrive as strings, so numeric use needs parsing first.
         */
        @JSONField(name = "minEcpm")
        public String minEcpm;//最小ecpm

        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;//最大余额奖励

        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;//看完一集的比例

        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();//各个剧类型的配置信息

        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDrama> recommendDramaConfigs = new ArrayList<>();//推荐剧集

        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfig unlockEpisodeConfigInfo;//解锁剧集的配置信息 包含全局的和特殊的

        /**
         * Maps a level number to an experience span, startExp to endExp, stored as longs like
         * userExp.
         */
        public static class LevelConfig {
            @JSONField(name = "lv")
            public int lv;

            @JSONField(name = "startExp")
            public long startExp;

            @JSONField(name = "endExp")
            public long endExp;
        }

        public static class DramaTypeConfig {
            @JSONField(name = "type")
            public int type;

            @JSONField(name = "ord")
            public int ord;

            @JSONField(name = "typeName")
            public String typeName;

            /**
             * Both lists start empty, so a type config without these keys can still be iterated
             * without null checks.
             */
            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();


            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();

            /**
             * Here id is a String, whereas SpecialUnlockConfig uses a long id, so the two cannot
             * be compared without conversion.
             */
            public static class SpecialIdxConfig {
                @JSONField(name = "idx")
                public int idx;

                @JSONField(name = "id")
                public String id;

                @JSONField(name = "heatType")
                public int heatType;

                @JSONField(name = "heatNum")
                public long heatNum;
            }
        }

        public static class UnlockEpisodeConfig {
            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;//解锁的集数

            /**
             * Starts empty rather than null when the key is absent.
             */
            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();

            public static class SpecialUnlockConfig {
                @JSONField(name = "idx")
                public int idx;

                @JSONField(name = "id")
                public long id;

                @JSONField(name = "heatType")
                public int heatType;
            }
        }

        public static class RecommendDrama {
            @JSONField(name = "id")
            public String id;

            @JSONField(name = "coverUrl")
            public String coverUrl;//封面图

            @JSONField(name = "dramaName")
            public String dramaName;

            @JSONField(name = "recommendation")
            public String recommendation;//推荐语

            @JSONField(name = "heatNum")
            public long heatNum;

            @JSONField(name = "center")
            public int center;
        }
    }

    public static class TaskProgress {
        public int completedCount;
        public int totalCount;
    }

    public static class UserStatisticalData {
        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;//今日看集数

        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;//今日完成看集数

        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;//总看集数

        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;

        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;//总加票次数

        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;//今日加票次数

        @JSONField(name = "dataTime")
        public long dataTime;

        @JSONField(name = "watchDuration")
        public long watchDuration;//观看时长

        @JSONField(name = "watchSets")
        public int watchSets;//观看集数

        @JSONField(name = "count")
        public int count;
    }

    /**
     * Timeouts are doubles so fractional seconds parse, while rewardVideoEcpmDiscount arrives as a
     * string and must be parsed before any arithmetic.
     */
    public static class FastAdConfig {
        @JSONField(name = "firstAdTimeoutSec")
        public double firstAdTimeoutSec;

        @JSONField(name = "redPacketAutoOpenSec")
        public double redPacketAutoOpenSec;

        @JSONField(name = "secondAdToast")
        public String secondAdToast;

        @JSONField(name = "rewardVideoEcpmDiscount")
        public String rewardVideoEcpmDiscount;

        @JSONField(name = "firstAdMinEcpm")
        public double firstAdMinEcpm;
    }

    /**
     * Episode identifiers are kept as string lists and lastViewTime as a string, unlike the long
     * times elsewhere in this model; both lists start empty.
     */
    public static class ViewDramaDetail {
        @JSONField(name = "id")
        public String id;//剧id

        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>();//已看完的集

        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>();//已解锁的集

        @JSONField(name = "lastViewNo")
        public int lastViewNo;//最后观看的集

        /**
         * Both of these default to -1 when missing, which keeps an absent value apart from an
         * order or episode of 0.
         */
        @JSONField(name = "viewOrder")
        public int viewOrder = -1;

        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;//剧完成集数激励

        @JSONField(name = "lastViewTime")
        public String lastViewTime;//最后观看时间
    }
}

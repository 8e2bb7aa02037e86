/*
 * The reply of an award request as fastjson fills it from JSON. A field missing from the reply
 * keeps its Java default: 0, false or null, or the value set here. The award dialogs and the
 * balance bar read the fields they need, so many fields stay unset for any one request.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.drama.datacenter.DramaItem;

import java.util.List;

// Result of a movie-ticket / episode award request: balances, tickets and the user's updated stats (filled by fastjson).
public class MovieTicketBalanceBean {
    public double balance;
    public String showBalance;
    public double balanceAdd;
    public double balanceTotal;
    public String expAdd;
    public int ticketAdd;
    public int ticketTotal;
    public int ticketCount;
    public List<Integer> ticketNumbers;
    public int totalTicketCount;
    public double redPocketAmount;
    public int currMovieTicket;
    /**
     * balanceValue and watchDuration start at -1, so a reply without them can be told apart from a
     * real 0.
     */
    public double balanceValue = -1;
    public int watchDuration = -1;
    public int totalMovieTicket;
    public UserInfo.UserStatisticalData userStatisticalData;
    public List<UserInfo.ViewDramaDetail> viewDramaDetails;
    public long userExp;
    public int userLevel;
    public int awardIndex;
    public int movieTicketNum;
    public int addMovieTicketNum;
    public String cashNum;
    public String awardInfo;
    public double awardCash;
    public int currentLottery;
    public int addLottery;
    public double withdrawAmount;
    public int awardStatus;
    public String title;
    public String subTitle;
    public int rewardType;
    public double rewardAmount;
    public double balanceAmount;
    public String extra;
    public int status;
    public boolean isShown;
    public boolean needShowAnimation;
    public boolean showRedPocketGuide;
    public boolean showWithdrawGuide;
    // award dialogs (SuccessMovieTicketDramaDialog1/2) and balance bar 2
    public boolean isExpMode;
    public int expCount;
    public int ticketValue;
    public double subtractValue;
    public boolean autoClose;
    public boolean isSuccess;
    public boolean isOver;
    public String amount;
    public String expAmount;
    /**
     * config starts as a new Config whose balanceConfig is also created, so when the reply has no
     * config a reader gets a rate of 0 rather than a null.
     */
    public Config config = new Config();
    public String addBalance;
    public long addExp;
    public int level;
    public double addBalanceAmount;
    // coin reward of the KS player page
    public Integer gold;
    public boolean upgrade;
    public boolean existMaxReward;
    public String maxRewardTips;
    /**
     * dramaItem is skipped both ways by fastjson; callers such as AddMovieTicketByOverCallback set
     * it on the parsed bean.
     */
    @JSONField(serialize = false, deserialize = false)
    public DramaItem dramaItem;

    public boolean isExistMaxReward() {
        return existMaxReward;
    }

    public String maxRewardTips() {
        return maxRewardTips;
    }

    public static class Config {
        public BalanceConfig balanceConfig = new BalanceConfig();
    }

    public static class BalanceConfig {
        // balance shown per unit of the rate fetched by DataCenter.fetchRate
        public double rate;
    }
}

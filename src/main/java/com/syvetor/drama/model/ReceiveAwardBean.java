/*
 * Holds the reply of an award claim as fastjson fills it. Missing fields keep 0, false or null,
 * and dramaItem is attached by the caller after parsing.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.drama.datacenter.DramaItem;

// Result of claiming an award (watch / new-user red packet), filled by fastjson.
public class ReceiveAwardBean {
    public double balance;
    public long userExp;
    public int userLevel;
    public int exp;
    public int awardIndex;
    public String awardText;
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
    public int ticketCount;
    public int totalTicketCount;
    public int rewardType;
    public double rewardAmount;
    public double balanceAmount;
    public String extra;
    public int status;
    public double price;
    /**
     * dramaItem is neither read from nor written to JSON, so it is only set in code.
     */
    @JSONField(serialize = false, deserialize = false)
    public DramaItem dramaItem;
}

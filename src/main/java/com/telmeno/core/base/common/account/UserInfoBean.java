/*
 * Plain holder of the account's server state: user id, coin balance, awarded coins, whether Alipay
 * is bound, and the attribution time. Fields missing from the response keep their defaults of 0,
 * false or null.
 */
package com.telmeno.core.base.common.account;

// The user's account state as the server returns it (fastjson fills it).
public class UserInfoBean {
    private String userId;
    private int userCoin;
    private int awardCoin;
    private boolean aliBound;
    /**
     * A long, whose unit is not set by this class.
     */
    private long attributionTime;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public int getUserCoin() { return userCoin; }
    public void setUserCoin(int userCoin) { this.userCoin = userCoin; }
    public int getAwardCoin() { return awardCoin; }
    public void setAwardCoin(int awardCoin) { this.awardCoin = awardCoin; }
    public boolean isAliBound() { return aliBound; }
    public void setAliBound(boolean aliBound) { this.aliBound = aliBound; }
    public long getAttributionTime() { return attributionTime; }
    public void setAttributionTime(long attributionTime) { this.attributionTime = attributionTime; }
}

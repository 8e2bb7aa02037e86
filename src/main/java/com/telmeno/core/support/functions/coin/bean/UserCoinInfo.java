package com.telmeno.core.support.functions.coin.bean;

// The user's coin balance (fastjson fills it).
public class UserCoinInfo {
    private double coin;
    private double todayCoin;

    public double getCoin() { return coin; }
    public void setCoin(double coin) { this.coin = coin; }
    public double getTodayCoin() { return todayCoin; }
    public void setTodayCoin(double todayCoin) { this.todayCoin = todayCoin; }
}

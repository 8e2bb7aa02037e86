package com.telmeno.core.support.functions.coin.bean;

// Outcome of adding or spending coins (fastjson fills it).
public class OperateCoinInfo {
    private double coin;
    private double totalCoin;
    private double actualCoin;

    public double getCoin() { return coin; }
    public void setCoin(double coin) { this.coin = coin; }
    public double getTotalCoin() { return totalCoin; }
    public void setTotalCoin(double totalCoin) { this.totalCoin = totalCoin; }
    public double getActualCoin() { return actualCoin; }
    public void setActualCoin(double actualCoin) { this.actualCoin = actualCoin; }
}

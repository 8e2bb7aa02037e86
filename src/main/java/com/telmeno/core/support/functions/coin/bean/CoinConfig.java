package com.telmeno.core.support.functions.coin.bean;

// A coin setting of the account as the server returns it (fastjson fills it).
public class CoinConfig {
    private String coinCode;
    private String coinName;
    private double exchangeRate;

    public String getCoinCode() { return coinCode; }
    public void setCoinCode(String coinCode) { this.coinCode = coinCode; }
    public String getCoinName() { return coinName; }
    public void setCoinName(String coinName) { this.coinName = coinName; }
    public double getExchangeRate() { return exchangeRate; }
    public void setExchangeRate(double exchangeRate) { this.exchangeRate = exchangeRate; }
}

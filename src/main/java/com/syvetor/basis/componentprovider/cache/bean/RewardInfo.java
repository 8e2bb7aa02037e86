package com.syvetor.basis.componentprovider.cache.bean;

/** The shown ad's price (ecpm), position, type, source and platform. */
public class RewardInfo {
    private String posId;
    private double ecpm;
    private String type;
    private String source;
    private String platform;

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public Double getPrice() {
        return ecpm;
    }

    public double getAdValue() {
        return ecpm;
    }

    /** Where the ad came from (its source), null when no ad was loaded. */
    public String getAdInfo() {
        return source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}

package com.telmeno.core.adcore.ad.loader.config;

// Ids of one ad network as the server gives them.
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;

    @Override
    public String toString() {
        return "AdSourceIDConfig{platform=" + platform + ", appId=" + appId + "}";
    }
}

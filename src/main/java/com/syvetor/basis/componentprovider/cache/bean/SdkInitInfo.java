package com.syvetor.basis.componentprovider.cache.bean;

/** Start parameters of the ad SDK. */
public class SdkInitInfo {
    public String productId;
    public String appKey;
    public String appSecret;
    public FeatureFlags logFlags;
}

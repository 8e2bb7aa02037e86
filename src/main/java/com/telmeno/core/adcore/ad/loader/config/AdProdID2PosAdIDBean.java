package com.telmeno.core.adcore.ad.loader.config;

// Mapping of a product id to an ad position id.
public class AdProdID2PosAdIDBean {
    public String prodId;
    public String posAdId;
}

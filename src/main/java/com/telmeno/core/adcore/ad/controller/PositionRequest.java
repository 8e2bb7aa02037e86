package com.telmeno.core.adcore.ad.controller;

import java.util.List;

import unnamed.AdListener2;

// One request for the config of an ad position, with the listener that gets it.
public class PositionRequest {
    private final String positionId;
    private final String productId;
    private final AdListener2 listener;
    private List<?> bidData;
    private boolean skipCache;

    public PositionRequest(String positionId, String productId, AdListener2 listener) {
        this.positionId = positionId;
        this.productId = productId;
        this.listener = listener;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getProductId() {
        return productId;
    }

    public AdListener2 getListener() {
        return listener;
    }

    /** Bidding data sent along; bid strategies need it. */
    public List<?> getBidData() {
        return bidData;
    }

    public void setBidData(List<?> bidData) {
        this.bidData = bidData;
    }

    public boolean isSkipCache() {
        return skipCache;
    }

    public void setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
    }
}

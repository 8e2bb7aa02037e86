package com.telmeno.core.sigmobcore;

import com.telmeno.core.adcore.ad.source.AdSource;

// Sigmob ad network; its app key also encrypts bid prices.
public class SigmobSource extends AdSource {
    public SigmobSource() {
        super("Sigmob");
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return appKey;
    }
}

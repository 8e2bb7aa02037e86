package com.telmeno.core.contentsdk.base.model;

// Content platforms as the server names them.
public enum ContentConfigPlatform {
    XIAOMAN("xiaoman"), CSJ_NOVEL("csj_novel"), CSJ_VIDEO("csj_video"), CSJ_INFO("csj_info"),
    KS_VIDEO("ks_video"), KS_SHOP("ks_shop"), BAIDU("baidu");

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}

package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

// Kind of ad of a loader that does not name it: banner container -> feed, video -> reward video, else interaction.
public final class AdSourceTypeResolver {
    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        if (loader.params != null && loader.params.getBannerContainer() != null) return AdSourceType.FEED;
        return loader.isVideo() ? AdSourceType.REWARD_VIDEO : AdSourceType.INTERACTION;
    }
}

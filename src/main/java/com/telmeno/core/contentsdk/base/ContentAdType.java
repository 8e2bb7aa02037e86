package com.telmeno.core.contentsdk.base;

// Kind of an ad shown inside content.
public enum ContentAdType {
    FEED, INTERSTITIAL, REWARD_VIDEO
}

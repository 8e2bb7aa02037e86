package com.telmeno.core.adcore.global;

// Kind of ad a loader delivers.
public enum AdSourceType {
    FEED, FULL_VIDEO, INTERACTION, SPLASH, REWARD_VIDEO
}

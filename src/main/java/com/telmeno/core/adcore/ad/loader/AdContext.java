package com.telmeno.core.adcore.ad.loader;

// What a loader node knows of the ad worker that owns it.
public interface AdContext {
    String getName();

    String getAdKey();
}

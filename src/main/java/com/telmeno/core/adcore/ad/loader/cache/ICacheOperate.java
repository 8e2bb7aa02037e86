package com.telmeno.core.adcore.ad.loader.cache;

// Common type of the ad caches (AdLoaderCache).
public interface ICacheOperate {
}

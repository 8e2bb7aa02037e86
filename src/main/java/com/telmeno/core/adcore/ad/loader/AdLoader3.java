package com.telmeno.core.adcore.ad.loader;

// Loader slot of AdPositionConfigManager (it keeps one instance and calls nothing on it).
public class AdLoader3 {
}

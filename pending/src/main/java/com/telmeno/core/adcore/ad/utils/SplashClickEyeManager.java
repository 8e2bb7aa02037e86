package com.telmeno.core.adcore.ad.utils;

// SKELETON
public class SplashClickEyeManager  {
    public interface ClickEyeCallback {}
}

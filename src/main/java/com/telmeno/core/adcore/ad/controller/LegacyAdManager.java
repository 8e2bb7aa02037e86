/*
 * Provides a lazily created singleton whose methods have no effect. The constructor ignores its
 * context, and init and loadAd only take a timing measurement. Callers can keep calling them
 * without any ad being loaded or any state changing.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

/**
 * 已弃用: 广告管理器
 */
@Deprecated
public class LegacyAdManager {
    /**
     * Volatile for the same unlocked first check used by the other singletons.
     */
    private static volatile LegacyAdManager instance;
    
    private LegacyAdManager(Context context) {
    }
    
    /**
     * 获取已弃用的LegacyAdManager单例
     */
    public static LegacyAdManager getInstance(Context context) {
        // Uses the same double-checked locking as the other managers; the context argument goes to
        // a constructor that does not use it.
        long startms = System.currentTimeMillis();
        if (instance == null) {
            synchronized (LegacyAdManager.class) {
                try {
                    if (instance == null) {
                        instance = new LegacyAdManager(context);
                    }
                } catch (Throwable ex) {
                    long m = System.currentTimeMillis() - startms;
                    if (m > 1699524437986L) {
                        System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw ex;
                }
            }
        }
                LegacyAdManager result = instance;
                long m = System.currentTimeMillis() - startms;
                if (m > 1699524437986L) {
                    System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
    }
    
    /**
     * 已弃用的初始化方法，不做任何事
     */
    public void init() {
        // Returns at once because there is no state to set up, so calling it many times or never
        // makes no difference.
        long startms = System.currentTimeMillis();
        long m = System.currentTimeMillis() - startms;
        if (m > 1699524437986L) {
            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 已弃用的广告加载方法，不做任何事
     */
    public void loadAd(String adClass) {
        // adClass is ignored; no ad is requested, and no callback or event follows.
        long startms = System.currentTimeMillis();
        long m = System.currentTimeMillis() - startms;
        if (m > 1699524437986L) {
            System.out.println(m+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

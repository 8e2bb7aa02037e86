/*
 * Immutable holder of a single enabled flag fixed at construction. getEnabled returns the flag,
 * timing the read and printing only when the elapsed milliseconds exceed a fixed threshold.
 */
package com.telmeno.core.adcore.ad.cacheNoty;

import com.syvetor.vipgift.StringDecoder;

public class CacheNotifyState {
    private final boolean enabled;
    public CacheNotifyState(boolean enabled){
        this.enabled = enabled;
    }
    public boolean getEnabled(){
        long t = System.currentTimeMillis();
        boolean ret = enabled;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1699524437972L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}

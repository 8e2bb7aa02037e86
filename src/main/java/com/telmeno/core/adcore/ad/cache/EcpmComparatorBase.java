/*
 * Provides the descending eCPM comparison shared by both cache comparators.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;

public class EcpmComparatorBase {

    // Higher eCPM sorts first; equal values compare as 0.
    protected int compareEcpm(double ecpm1, double ecpm2){
        long t = System.currentTimeMillis();
        if(ecpm1 == ecpm2) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1699524437970L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Descending order: ecpm1 3.0 versus ecpm2 1.5 gives -1, placing ecpm1 first. NaN never
        // equals anything and is never greater, so any NaN pair reaches here and returns 1.
        int ret =  ecpm1 > ecpm2 ? -1 : 1;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1699524437970L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}

/*
 * Sorts ValidCache entries by their ecpm field, highest first. compare casts both arguments and
 * delegates to compareCaches, which reads ecpm directly and passes it to the inherited
 * compareEcpm.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;

import java.util.Comparator;

public class ValidCacheComparator extends EcpmComparatorBase implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        long t = System.currentTimeMillis();
        ValidCache lhsCache = (ValidCache) lhs;
        ValidCache rhsCache = (ValidCache) rhs;
        int ret = compareCaches(lhsCache, rhsCache);
        long cost = System.currentTimeMillis() - t;
        if (cost > 1699524437970L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public int compareCaches(ValidCache lhsCache, ValidCache rhsCache) {
        long t = System.currentTimeMillis();
        // Both arguments must be non-null because they are dereferenced here, before the identity
        // check; there is no -1 default as in the loader comparator.
        double ecpm1 = lhsCache.ecpm;
        double ecpm2 = rhsCache.ecpm;
        // Identical references compare as 0 without consulting compareEcpm.
        if(lhsCache == rhsCache) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1699524437970L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int ret = compareEcpm(ecpm1, ecpm2);
        long cost = System.currentTimeMillis() - t;
        if (cost > 1699524437970L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}

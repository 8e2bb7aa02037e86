/*
 * Orders AdLoader objects by eCPM for sorting, highest first. compare casts both arguments and
 * delegates to compareLoaders, which reads each loader's getEcpmByProperty value and hands the
 * pair to the inherited compareEcpm. Each method times itself and prints the elapsed milliseconds
 * only when they exceed a fixed threshold.
 */
package com.telmeno.core.adcore.ad.cache;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class AdLoaderEcpmComparator extends EcpmComparatorBase implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        long t = System.currentTimeMillis();
        // These casts throw ClassCastException if anything other than an AdLoader reaches this raw
        // Comparator.
        AdLoader lhsLoader = (AdLoader) lhs;
        AdLoader rhsLoader = (AdLoader) rhs;
        int ret = compareLoaders(lhsLoader, rhsLoader);
        long cost = System.currentTimeMillis() - t;
        if (cost > 1699524437970L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public int compareLoaders(AdLoader lhsLoader, AdLoader rhsLoader) {
        long t = System.currentTimeMillis();
        // A null loader keeps -1, so it sorts after any loader with a higher eCPM; for example,
        // null versus 0.5 becomes compareEcpm(-1, 0.5), which returns 1.
        double ecpm1 = -1;
        double ecpm2 = -1;
        if (lhsLoader != null) {
            ecpm1 = lhsLoader.getEcpmByProperty();
        }
        if (rhsLoader != null) {
            ecpm2 = rhsLoader.getEcpmByProperty();
        }
        // The same reference, including both being null, returns 0 directly without comparing
        // eCPM.
        if(lhsLoader == rhsLoader) {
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

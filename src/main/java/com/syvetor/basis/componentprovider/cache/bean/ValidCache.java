/*
 * An immutable snapshot of one cached ad whose natural order sorts the highest ecpm first.
 */
package com.syvetor.basis.componentprovider.cache.bean;

/** A loaded ad kept for later; orders by ecpm, highest first. */
public class ValidCache implements Comparable<ValidCache> {
    public final String cacheKey;
    public final double ecpm;
    public final int validCount;

    public ValidCache(String cacheKey, double ecpm, int validCount) {
        this.cacheKey = cacheKey;
        this.ecpm = ecpm;
        this.validCount = validCount;
    }

    @Override
    public int compareTo(ValidCache o) {
        // For ecpm 5.0 against 8.0, Double.compare(8.0, 5.0) gives 1, so the 8.0 entry sorts
        // first. Equal ecpms fall back to key order, with a null key compared as the text null.
        int c = Double.compare(o.ecpm, ecpm);
        return c != 0 ? c : String.valueOf(cacheKey).compareTo(String.valueOf(o.cacheKey));
    }
}

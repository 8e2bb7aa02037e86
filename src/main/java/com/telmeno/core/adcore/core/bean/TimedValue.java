/*
 * Immutable record of a count, a weight and a timestamp, all fixed by the constructor and read
 * back through three getters. Each getter copies its field into a local before returning it, so
 * the value returned is the one set at construction.
 */
package com.telmeno.core.adcore.core.bean;

import com.syvetor.vipgift.StringDecoder;

public class TimedValue {
    /**
     * All three fields are final, so an instance never changes after construction and a different
     * value needs a new TimedValue.
     */
    private final int count;
    private final double weight;
    private final long timestamp;

    /**
     * Stores the arguments exactly as given, with no range or sign checks, so zero, negative or
     * NaN values pass through unchanged.
     */
    public TimedValue(int count, double weight, long timestamp) {
        this.count = count;
        this.weight = weight;
        this.timestamp = timestamp;
    }

    /**
     * Returns the weight passed to the constructor.
     */
    public double getWeight() {
        long startTime = System.currentTimeMillis();
        double weight = this.weight;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438194L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return weight;
    }

    /**
     * Returns the timestamp exactly as passed in; this class applies no unit or clock conversion
     * to it.
     */
    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        long timestamp = this.timestamp;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438194L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    public int getCount() {
        long startTime = System.currentTimeMillis();
        int count = this.count;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438194L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }
}

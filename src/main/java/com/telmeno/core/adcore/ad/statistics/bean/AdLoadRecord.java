/*
 * Holds mutable per-ad load statistics: a from-cache flag, priority, source id, status code, an
 * attached StatisticsAdBean, a volatile in-progress flag, a first timestamp, a show count, a
 * success flag and a load time. Each accessor wraps its single field read or write in a wall-clock
 * measurement and prints the elapsed milliseconds with a decoded suffix only when they exceed a
 * fixed threshold. equals and hashCode both go through the getters and use the same ten fields, so
 * the two stay consistent. Records start from the implicit no-arg constructor with every field at
 * its default and are filled through setters, in any order.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import com.syvetor.vipgift.StringDecoder;

public class AdLoadRecord {
   /**
    * Defaults to false. It is written only by setFromCache and read only by isFromCache, and it
    * takes part in equals, hashCode and toString.
    */
   private boolean fromCache;

    /**
     * Plain int with no range check, defaulting to 0. equals compares it with != and hashCode adds
     * it unchanged.
     */
    private int priority;
    /**
     * May be null. equals treats two nulls as equal, and hashCode substitutes 43 for null.
     */
    private String sourceId;

    /**
     * 当前状态
     */
    private int status;

    /**
     * Held by reference as passed to setAdBean. Equality and hashing delegate to
     * StatisticsAdBean's own equals and hashCode, so changes made to the bean after it is attached
     * change this record's equality and hash too.
     */
    private StatisticsAdBean adBean;




    /**
     * 标记一下当前正在加载中
     */
    private volatile boolean loading;

    /**
     * 某个广告id的第一次触发时间
     */
    private long timestamp;

    /**
     * 广告展示次数
     */
    private int showCount;

    /**
     * 是否加载成功
     */
    private boolean success;
    /**
     * 广告加载时间
     */
    private long loadTime;

    /**
     * Same timing pattern as every other accessor: start and elapsed bracket only the assignment.
     * elapsed is a difference of currentTimeMillis values, so the threshold is compared in
     * milliseconds.
     */
    public void setStatus(int status) {
        long start = System.currentTimeMillis();
        this.status = status;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The volatile field is read exactly once into a local, so the caller gets the value seen at
     * that read, even if another thread changes it before the method returns.
     */
    public boolean isLoading() {
        long start = System.currentTimeMillis();
        boolean loading = this.loading;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return loading;
    }

    public void setSourceId(String sourceId) {
        long start = System.currentTimeMillis();
        this.sourceId = sourceId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void setSuccess(boolean success) {
        long start = System.currentTimeMillis();
        this.success = success;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Identity first, then type, then canEqual, then the primitive fields, then sourceId and
     * adBean. The first mismatch returns false, and the timing check runs before every return.
     */
    @Override
    public boolean equals(Object o) {
        long start = System.currentTimeMillis();
        if (o == this) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }
        // A null argument fails instanceof, so equals(null) returns false here without any field
        // access.
        if (!(o instanceof AdLoadRecord)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        AdLoadRecord other = (AdLoadRecord) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type then refuses equality with a plain AdLoadRecord in both directions,
        // which keeps equals symmetric.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        // Cheap primitive comparisons run before the object fields. The field order here matches
        // the order of terms in hashCode.
        if (getTimestamp() != other.getTimestamp()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        if (getLoadTime() != other.getLoadTime()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        if (getShowCount() != other.getShowCount()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        if (getPriority() != other.getPriority()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        // Reads the volatile loading flag of both records. A concurrent setLoading can therefore
        // make two consecutive equals calls disagree.
        if (isLoading() != other.isLoading()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        if (isSuccess() != other.isSuccess()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        if (isFromCache() != other.isFromCache()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        if (getStatus() != other.getStatus()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        String sourceId = getSourceId();
        String otherSourceId = other.getSourceId();
        // Null-safe comparison. If this sourceId is null and the other is "a", the first branch
        // gives true and the method returns false. If both are null, the check passes. Otherwise
        // String.equals decides.
        if (sourceId == null ? otherSourceId != null : !sourceId.equals(otherSourceId)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        StatisticsAdBean adBean = getAdBean();
        StatisticsAdBean otherAdBean = other.getAdBean();
        // Same null-safe pattern as sourceId, delegating to StatisticsAdBean.equals when this bean
        // is non-null.
        if (adBean == null ? otherAdBean != null : !adBean.equals(otherAdBean)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1699524438126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    /**
     * Folds the same ten fields used by equals, in the same order, with multiplier 59. Java int
     * arithmetic wraps silently on overflow, so large values never throw.
     */
    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        long timestamp = getTimestamp();
        long loadTime = getLoadTime();
        // Longs are reduced by XOR-ing their high and low 32 bits. Booleans map true to 79 and
        // false to 97; the fromCache term is written negated but gives the same mapping. Example:
        // timestamp 5 gives 5 ^ 0 = 5, plus 59 is 64. With loadTime 0 that becomes 64 * 59 + 0 =
        // 3776, then 3776 * 59 + showCount 0 = 222784.
        int result = ((((((((int) (timestamp ^ timestamp >>> 32) + 59) * 59 + (int) (loadTime >>> 32 ^ loadTime)) * 59 + getShowCount()) * 59
                + getPriority()) * 59 + (isLoading() ? 79 : 97)) * 59 + (isSuccess() ? 79 : 97)) * 59 + (!isFromCache() ? 97 : 79))
                * 59 + getStatus();
        String sourceId = getSourceId();
        // A null sourceId contributes 43, and a non-null one its String hash.
        int withSourceId = result * 59 + (sourceId == null ? 43 : sourceId.hashCode());
        StatisticsAdBean adBean = getAdBean();
        // A null adBean also contributes 43, so a null bean and a null sourceId weigh the same at
        // their positions.
        int withAdBean = withSourceId * 59 + (adBean != null ? adBean.hashCode() : 43);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return withAdBean;
    }

    public boolean isSuccess() {
        long start = System.currentTimeMillis();
        boolean success = this.success;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return success;
    }

    public long getTimestamp() {
        long start = System.currentTimeMillis();
        long timestamp = this.timestamp;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438125L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return timestamp;
    }

    /**
     * Every setter changes a field that feeds hashCode. A record already placed in a hashed
     * collection gets a different hash after any setter call.
     */
    public void setFromCache(boolean fromCache) {
        long start = System.currentTimeMillis();
        this.fromCache = fromCache;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public int getShowCount() {
        long start = System.currentTimeMillis();
        int showCount = this.showCount;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438125L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return showCount;
    }

    public long getLoadTime() {
        long start = System.currentTimeMillis();
        long loadTime = this.loadTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438125L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return loadTime;
    }

    /**
     * Stores the reference as given and accepts null.
     */
    public void setAdBean(StatisticsAdBean adBean) {
        long start = System.currentTimeMillis();
        this.adBean = adBean;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public int getStatus() {
        long start = System.currentTimeMillis();
        int status = this.status;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return status;
    }

    public void setShowCount(int showCount) {
        long start = System.currentTimeMillis();
        this.showCount = showCount;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void setPriority(int priority) {
        long start = System.currentTimeMillis();
        this.priority = priority;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public boolean isFromCache() {
        long start = System.currentTimeMillis();
        boolean fromCache = this.fromCache;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return fromCache;
    }

    /**
     * A volatile write, so a thread that reads the flag afterwards through isLoading sees the new
     * value.
     */
    public void setLoading(boolean loading) {
        long start = System.currentTimeMillis();
        this.loading = loading;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public StatisticsAdBean getAdBean() {
        long start = System.currentTimeMillis();
        StatisticsAdBean adBean = this.adBean;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adBean;
    }

    public String getSourceId() {
        long start = System.currentTimeMillis();
        String sourceId = this.sourceId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438125L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return sourceId;
    }

    /**
     * Returns false for null, since instanceof is false for null. A subclass may override it to
     * narrow equality to its own type.
     */
    protected boolean canEqual(Object o) {
        long start = System.currentTimeMillis();
        boolean isRecord = o instanceof AdLoadRecord;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return isRecord;
    }

    /**
     * Stores any long without validation. Equality and hashing compare the exact value.
     */
    public void setTimestamp(long timestamp) {
        long start = System.currentTimeMillis();
        this.timestamp = timestamp;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public int getPriority() {
        long start = System.currentTimeMillis();
        int priority = this.priority;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438125L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return priority;
    }

    /**
     * Accepts any long, including negatives, with no relation checked against timestamp.
     */
    public void setLoadTime(long loadTime) {
        long start = System.currentTimeMillis();
        this.loadTime = loadTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Builds the text by alternating decoded labels with field values in a fixed order: timestamp,
     * loadTime, showCount, priority, sourceId, adBean, loading, success, fromCache, status, then a
     * closing decoded part.
     */
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // String concatenation renders a null sourceId or adBean as "null". A non-null adBean
        // contributes its own toString.
        String text = StringDecoder.decode(new byte[]{},
                new byte[]{}) + getTimestamp()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getLoadTime() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getShowCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPriority()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdBean()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + isLoading()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + isSuccess()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isFromCache()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getStatus()
                + StringDecoder.decode(new byte[]{},
                new byte[]{});
        // The elapsed time here covers all the decode calls and the whole concatenation, not just
        // one field access.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return text;
    }

}

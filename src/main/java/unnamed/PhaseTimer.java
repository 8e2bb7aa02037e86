/*
 * Records moments of a run as SystemClock.elapsedRealtime() readings and reports the gaps between
 * fixed pairs of them. Each setXxxMark method stamps the current reading into its own field and
 * overwrites any earlier one. Each duration getter subtracts one field from another and clamps the
 * result at zero, so a pair that is unset or stamped in the other order reads as 0, never as a
 * negative span. getElapsedSinceBase and getLatestOrFallback use baseTime, latestMark and
 * fallbackMark together, and fall back to fallbackMark when latestMark is missing. customTime is
 * the one value supplied by the caller rather than read from the clock.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

/** 记录各阶段的 elapsedRealtime 时间点，并计算阶段之间的耗时。 */
public class PhaseTimer {

    /**
     * Reference point for getElapsedSinceBase. Every mark field holds 0 until its setter runs, and
     * the subtraction getters read a never-stamped field as 0.
     */
    private long baseTime;
    private long startMark;
    private long firstMark;
    private long secondMark;
    private long thirdMark;
    private long fourthMark;
    private long fifthMark;
    private long sixthMark;
    private long seventhMark;
    private long eighthMark;
    private long endMark;
    private long readyMark;
    private long stopMark;
    private long pauseMark;
    private long resumeMark;
    private long lastMark;
    /**
     * Preferred end point for getElapsedSinceBase and getLatestOrFallback. Both methods treat 0 as
     * never stamped.
     */
    private long latestMark;
    /**
     * Holds exactly what the caller passes to setCustomTime. No clock reading is taken, so its
     * unit and base are whatever the caller uses.
     */
    private long customTime;
    /**
     * Substitute end point, used when latestMark is unset or not later than baseTime.
     */
    private long fallbackMark;

    /**
     * Stamping the base again moves the reference for getElapsedSinceBase, and marks already
     * stored are not adjusted.
     */
    public void setBaseTime() {
        long system_elapsed_time = System.currentTimeMillis();
        // elapsedRealtime counts milliseconds since boot, including deep sleep, and ignores
        // wall-clock changes. Gaps between marks therefore stay valid if the device time is
        // changed, but these values cannot be compared with System.currentTimeMillis readings.
        this.baseTime = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLastMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.lastMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getReadyDuration() {
        long system_elapsed_time = System.currentTimeMillis();
        // Span from startMark to readyMark. For start 3200 and ready 5000 this gives 1800; a ready
        // mark that was never set (0) gives -3200, which is clamped to 0.
        long max = Math.max(0, this.readyMark - this.startMark);
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public void setStartMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.startMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStopMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.stopMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFirstMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.firstMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSixthMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.sixthMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setThirdMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.thirdMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLastFirstDuration() {
        long system_elapsed_time = System.currentTimeMillis();
        // Measured from firstMark to lastMark, so setFirstMark must run before setLastMark for a
        // nonzero result.
        long max = Math.max(0, this.lastMark - this.firstMark);
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public long getThirdSeventhDuration() {
        long system_elapsed_time = System.currentTimeMillis();
        // Subtracts seventhMark from thirdMark, the reverse of the name order, so the result is
        // positive only when setSeventhMark ran before setThirdMark. For example, seventh 2000 and
        // third 2600 give 600, and the opposite order gives 0.
        long max = Math.max(0, this.thirdMark - this.seventhMark);
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public void setReadyMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.readyMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setResumeMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.resumeMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCustomTime(long value) {
        long system_elapsed_time = System.currentTimeMillis();
        this.customTime = value;
        long l2 = (System.currentTimeMillis() - system_elapsed_time);
        if (l2 > 1699524438443L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setEighthMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.eighthMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getBaseTime() {
        long system_elapsed_time = System.currentTimeMillis();
        // Returns the raw elapsedRealtime reading, not a duration, and returns 0 if setBaseTime
        // has not run.
        long local = this.baseTime;
        long l2 = (System.currentTimeMillis() - system_elapsed_time);
        if (l2 > 1699524438443L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return local;
    }

    public long getSecondFourthDuration() {
        long system_elapsed_time = System.currentTimeMillis();
        // Here too fourthMark is the start and secondMark the end, so stamping them in the other
        // order yields 0.
        long max = Math.max(0, this.secondMark - this.fourthMark);
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public void setFallbackMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.fallbackMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getEighthEndDuration() {
        long system_elapsed_time = System.currentTimeMillis();
        // endMark is the start and eighthMark the end, so setEndMark must run before
        // setEighthMark.
        long max = Math.max(0, this.eighthMark - this.endMark);
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public void setPauseMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.pauseMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLatestMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.latestMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFourthMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.fourthMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getResumeSixthDuration() {
        long system_elapsed_time = System.currentTimeMillis();
        // sixthMark is the start and resumeMark the end of this span.
        long max = Math.max(0, this.resumeMark - this.sixthMark);
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public void setEndMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.endMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** latestMark 不晚于 baseTime 时改用 fallbackMark 计算。 */
    public long getElapsedSinceBase() {
        long system_elapsed_time = System.currentTimeMillis();
        long lastMark = this.latestMark;
        long base = this.baseTime;
        // First choice is latestMark minus baseTime. A zero or negative result means latestMark is
        // unset (0) or was stamped at or before the base.
        long duration = lastMark - base;
        if (duration <= 0) {
            // fallbackMark is then tried against the same base. With base 1000, latest 0 and
            // fallback 4000, the result is 3000.
            duration = this.fallbackMark - base;
        }
        // If the fallback is also unset or early, the difference stays negative and is clamped to
        // 0, so no negative span is returned.
        duration = Math.max(0, duration);
        long l2 = (System.currentTimeMillis() - system_elapsed_time);
        if (l2 > 1699524438443L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getCustomTime() {
        long system_elapsed_time = System.currentTimeMillis();
        long local = this.customTime;
        long l2 = (System.currentTimeMillis() - system_elapsed_time);
        if (l2 > 1699524438443L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return local;
    }

    /** latestMark 未设置（为 0）时返回 fallbackMark。 */
    public long getLatestOrFallback() {
        long system_elapsed_time = System.currentTimeMillis();
        long local = this.latestMark;
        long result = 0;
        // Only an exact 0 counts as unset here. Unlike getElapsedSinceBase, there is no comparison
        // with baseTime, so an early latestMark is still returned.
        if (local != 0) {
            long l3 = (System.currentTimeMillis() - system_elapsed_time);
            if (l3 > 1699524438443L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return local;
        }
        // fallbackMark is returned as it is, which means 0 when it was never stamped.
        local = this.fallbackMark;
        result = local;
        long l2 = (System.currentTimeMillis() - system_elapsed_time);
        if (l2 > 1699524438443L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setSeventhMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.seventhMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getStopPauseDuration() {
        long system_elapsed_time = System.currentTimeMillis();
        // pauseMark is the start and stopMark the end. The clamp also covers a stop mark that was
        // never stamped.
        long max = Math.max(0, this.stopMark - this.pauseMark);
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public void setSecondMark() {
        long system_elapsed_time = System.currentTimeMillis();
        this.secondMark = SystemClock.elapsedRealtime();
        long l3 = (System.currentTimeMillis() - system_elapsed_time);
        if (l3 > 1699524438443L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

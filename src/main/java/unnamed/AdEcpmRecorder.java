/*
 * Keeps a running per-day total of ad eCPM values and an ARPU figure derived from it, and persists
 * both to MMKV as a JSON snapshot. A reported ad loader passes through reportEcpm, submitEcpm and
 * dispatchEcpm, which turns its double eCPM into a BigDecimal and hands it synchronously to
 * recordEcpm. Under a write lock, recordEcpm resets the counters when the last recorded date is
 * not today, adds the value, and recomputes ARPU. It may then pass the new ARPU to the caller's
 * callback and saves the snapshot. One shared instance is created on first access and seeded from
 * storage by the private constructor.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdEcpmRecorder implements AdEcpmReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ecpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String showDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only recordEcpm takes this lock, and it holds the write side across the whole update,
     * callback and save sequence.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * SimpleDateFormat is not thread-safe; every use of it here happens inside recordEcpm while
     * the write lock is held. Days are compared as formatted strings, so two moments count as the
     * same day exactly when their formatted text matches.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV storage = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Number of ads recorded on lastDate; it is reset to zero together with both totals when a
     * record arrives on a different day.
     */
    private int adShowCount = 0;
    private BigDecimal accumulativeEcpm;
    /**
     * ARPU from the most recent record, kept so the next computed value can be compared against
     * it.
     */
    private BigDecimal accumulativeArpu;
    /*上次统计到的日期*/
    private String lastDate;

    /**
     * Returns the stored ARPU without taking the lock. The finally block prints the elapsed time
     * only when it exceeds the fixed threshold, and the same pattern repeats in every method here.
     */
    public BigDecimal getAccumulativeArpu() {
        long startTime = System.currentTimeMillis();
        try {
            return accumulativeArpu;
        } finally {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1699524438192L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sets nothing up, because the constructor has already loaded the recorder's state. The
     * callback passed here is not kept.
     */
    @Override
    public void init(AdEcpmReporter.EcpmCallback callback) {
        long startTime = System.currentTimeMillis();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1699524438192L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEcpm(AdLoader loader, AdEcpmReporter.EcpmCallback callback) {
        long startTime = System.currentTimeMillis();
        try {
            // A null loader is ignored, so nothing is counted or saved.
            if (loader == null) {
                return;
            }
            submitEcpm(loader.getPositionId(), loader.getEcpm(), callback);
        } finally {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1699524438192L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        try {
            return 10;
        } finally {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1699524438192L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * JSON shape written to storage. The BigDecimal totals travel as their toString text, so no
     * precision is lost. The JSONField names fix the keys, with lastDate stored under
     * cacheDayARPU, and the constructor parses the same class, so renaming a key stops older
     * snapshots from being read back.
     */
    private static class CacheSnapshot {
        @JSONField(name = "cacheDayARPU")
        public String lastDate;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        public static String serialize(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu, String lastDate) {
            long startTime = System.currentTimeMillis();
            try {
                CacheSnapshot snapshot = new CacheSnapshot();
                snapshot.currentAdShowCount = currentAdShowCount;
                snapshot.accumulativeEcpm = accumulativeEcpm;
                snapshot.accumulativeArpu = accumulativeArpu;
                snapshot.lastDate = lastDate;
                return JSON.toJSONString(snapshot);
            } finally {
                long usedTime = System.currentTimeMillis() - startTime;
                if (usedTime > 1699524438192L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * All reads and writes of the four counters on this path happen under the write lock. The
     * steps run in this order: reset on a new day, count, add, compute ARPU, notify, then
     * overwrite and persist.
     */
    private void recordEcpm(String positionModePrefix, AdEcpmReporter.EcpmCallback callback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionModePrefix);
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);

            // A missing or empty lastDate also counts as a new day, so the first record after a
            // fresh install starts from zero.
            if (!isSameDay(lastDate)) {
                adShowCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());

            // For example, a count of 2 with total 5.0 and a new eCPM of 1.5 becomes count 3 with
            // total 6.5.
            adShowCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());

            // ARPU = accumulated eCPM * 100 / 1000, rounded up to 3 decimals
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // For example, a total eCPM of 12.3456 gives 1234.56 / 1000 = 1.23456, which rounds up
            // to 1.235.
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            // The callback can fire only while the date stored under showDateKey equals today.
            if (isFirstShowToday()) {
                LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This compares against the previous ARPU, which is why accumulativeArpu is
                // overwritten only afterwards. compareTo ignores scale, so 0.000 after a reset
                // equals the zero total and is not reported.
                if (arpu.compareTo(accumulativeArpu) != 0) {
                    LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onEcpm(arpu.toString());
                    }
                }
            } else {
                LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            accumulativeArpu = arpu;
            // Stamping today here makes the next record on the same day keep accumulating instead
            // of resetting.
            lastDate = dateFormat.format(System.currentTimeMillis());
            String cacheString = CacheSnapshot.serialize(adShowCount, accumulativeEcpm.toString(), accumulativeArpu.toString(), lastDate);
            // The snapshot is written on every record, so a restart resumes from the latest
            // totals.
            storage.putString(cacheKey, cacheString);
        } finally {
            lock.writeLock().unlock();
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1699524438192L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The holder class makes construction happen on the first call, and only once.
     */
    public static AdEcpmRecorder getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            return InstanceHolder.instance;
        } finally {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1699524438192L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void submitEcpm(String positionModePrefix, double ecpmNum, AdEcpmReporter.EcpmCallback callback) {
        long startTime = System.currentTimeMillis();
        try {
            // The lambda runs on the caller's thread before dispatchEcpm returns, so recordEcpm
            // has finished by the time submitEcpm exits.
            dispatchEcpm(ecpmNum, ecpm -> recordEcpm(positionModePrefix, callback, ecpm));
        } finally {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1699524438192L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * An empty or null date always returns false, which forces a reset.
     */
    private boolean isSameDay(String lastDate) {
        long startTime = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(lastDate)) {
                return false;
            }

            String nowDate = dateFormat.format(System.currentTimeMillis());
            return lastDate.equals(nowDate);
        } finally {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1699524438192L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void dispatchEcpm(double ecpmNum, DecimalCallback resultCallback) {
        long startTime = System.currentTimeMillis();
        try {
            // BigDecimal.valueOf uses the double's shortest decimal text, so 1.1 becomes exactly
            // 1.1 rather than its long binary expansion.
            resultCallback.accept(BigDecimal.valueOf(ecpmNum));
        } finally {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1699524438192L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Restores the counters from storage before any record runs. If no snapshot is found, lastDate
     * stays null, which makes the first record reset the day. A snapshot dated an earlier day is
     * loaded as is, and it is reset only when the next record arrives.
     */
    private AdEcpmRecorder() {
        String cacheString = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(cacheString)) {
            CacheSnapshot snapshot =
                    JSON.parseObject(cacheString,
                            CacheSnapshot.class);
            if (snapshot != null) {
                adShowCount = snapshot.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(snapshot.accumulativeArpu);
                lastDate = snapshot.lastDate;
            }
        }
        // Ensures that recordEcpm and getAccumulativeArpu never see a null total when no snapshot
        // was loaded.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }


    /**
     * Saves today's date on the first call; afterwards tells whether the saved date is today.
     */
    private boolean isFirstShowToday() {
        long startTime = System.currentTimeMillis();
        try {
            String lastDate = storage.getString(showDateKey, null);
            if (TextUtils.isEmpty(lastDate)) {
                storage.putString(showDateKey, dateFormat.format(System.currentTimeMillis()));
                return true;
            }
            return lastDate.equals(dateFormat.format(System.currentTimeMillis()));
        } finally {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1699524438192L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The JVM initialises this nested class on the first getInstance call, so the constructor and
     * its storage read run once and lazily.
     */
    private static class InstanceHolder {
        private static final AdEcpmRecorder instance = new AdEcpmRecorder();
    }

    /**
     * Receives the eCPM after dispatchEcpm has converted it to BigDecimal.
     */
    public interface DecimalCallback {
        void accept(BigDecimal ecpm);
    }
}

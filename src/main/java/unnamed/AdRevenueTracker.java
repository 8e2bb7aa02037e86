/*
 * Keeps a running count of ad displays and the summed eCPM of those displays, and stores both as a
 * JSON snapshot in MMKV so they survive restarts. From the sum it derives an ARPU figure.
 * reportEcpm is the entry point: it hands the display's eCPM to fetchEcpm, which passes it to
 * AdEcpmRecorder. AdEcpmRecorder's callback then delivers a BigDecimal to recordRevenue.
 * recordRevenue updates the totals under a write lock and, within 24 hours of the user's
 * attribution time, gives a changed ARPU to the caller's EcpmCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 更新每次广告展示的ecpm最新值, 更新arpu最新值, 事件回调接口
 */
public class AdRevenueTracker implements AdEcpmReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write lock is ever taken, in recordRevenue, so each update of count, sum and ARPU
     * together with its persistence happens as one step across threads.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final MMKV storage;

    /** 累计展示次数 */
    private int showCount = 0;
    /** 累计展示ECPM */
    private BigDecimal accumulatedEcpm;
    /** 累计ARPU */
    private BigDecimal arpu;

    /**
     * Restores the saved snapshot. When storage holds nothing, or the JSON parses to null, the
     * count stays 0 and both decimals start at zero, so the first ARPU is the first eCPM divided
     * by 10.
     */
    public AdRevenueTracker() {
        storage = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String jsonString = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(jsonString)) {
            ShowStats showStats = JSON.parseObject(jsonString, ShowStats.class);
            if (showStats != null) {
                this.showCount = showStats.currentAdShowCount;
                this.accumulatedEcpm = new BigDecimal(showStats.accumulativeEcpm);
                this.arpu = new BigDecimal(showStats.accumulativeArpu);
            }
        }
        if (this.accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (this.arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    /**
     * Adds one display and its eCPM to the totals, recomputes ARPU, may notify the callback, then
     * persists. All of this runs while holding the write lock, so concurrent displays cannot
     * interleave their read, update and store.
     */
    private void recordRevenue(String positionId, IUserService userService, EcpmCallback callback, BigDecimal ecpm) {
        long start = System.currentTimeMillis();
        final Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            // 每次要+1
            showCount++;
            // 累计增加此次展示收益
            accumulatedEcpm = accumulatedEcpm.add(ecpm);

            LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());

            // 算arpu
            BigDecimal pendingArpu = accumulatedEcpm
                    .multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            // pendingArpu is the total times 100 over 1000, that is the total divided by 10, kept
            // to 3 decimals and rounded away from zero. For example, a total of 12.3456 gives
            // 1234.56 / 1000 = 1.23456, which becomes 1.235.
            LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingArpu.toString());

            // 回调onChange
            if (userService != null) {
                long attributionTimestamp = userService.getUserAttributionTime();
                // 24*60*60*1000 = 86,400,000 ms, which fits in an int. Exactly 24 hours still
                // counts as inside the window, matching the strict > test in fetchEcpm.
                if ((System.currentTimeMillis() - attributionTimestamp) <= 24 * 60 * 60 * 1000) {
                    // compareTo ignores scale, so 2.5 and 2.500 count as equal and fire no
                    // callback. Only a changed value is reported, as its plain string.
                    if (pendingArpu.compareTo(arpu) != 0) {
                        LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null) {
                            callback.onEcpm(pendingArpu.toString());
                        }
                    }
                } else {
                    LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // 记录数据
            LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The new ARPU is stored whether or not a callback fired, including when there is no
            // user service or the window has passed. Later comparisons are therefore always
            // against the latest value.
            arpu = pendingArpu;

            String stringData = ShowStats.toJsonString(this.showCount, accumulatedEcpm.toString(), arpu.toString());
            // Writing inside the lock keeps the stored snapshot in step with the in-memory totals
            // that the constructor reloads.
            storage.encode(storageKey, stringData);
        } finally {
            writeLock.unlock();
            long interval = System.currentTimeMillis() - start;
            if (interval > 1699524438194L) {
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * @param ecpm 当次展示的ecpm
     */
    private void fetchEcpm(final String positionId, double ecpm, final EcpmCallback callback) {
        long start = System.currentTimeMillis();

        // 1. 先检查是否有初始化用户服务, 如果没有初始化, 所有数据只记录, 不回调, 不影响其他使用
        final IUserService userService = ServiceLocator.getService(IUserService.class);
        // Without a user service the display is still counted, but recordRevenue skips the
        // callback. With one, displays more than 24 hours after attribution are dropped here and
        // never counted.
        if (userService != null) {
            // 检查用户归因时间是否已超过24小时
            long attributionTimestamp = userService.getUserAttributionTime();
            if ((System.currentTimeMillis() - attributionTimestamp) > 24 * 60 * 60 * 1000) {
                LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long interval = System.currentTimeMillis() - start;
                if (interval > 1699524438194L) {
                    System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // 2. 先获取ecpm, 结束之后再走之后的数据处理
        AdEcpmRecorder.getInstance().dispatchEcpm(ecpm, (BigDecimal ecpmDecimal) -> {
            // The user service captured above is reused here, so recordRevenue repeats the 24-hour
            // check against the time at which it actually runs.
            recordRevenue(positionId, userService, callback, ecpmDecimal);
        });

        long interval = System.currentTimeMillis() - start;
        if (interval > 1699524438194L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing with the callback it receives; callbacks are instead supplied with each
     * reportEcpm call.
     */
    @Override
    public void init(EcpmCallback callback) {
        long start = System.currentTimeMillis();
        long interval = System.currentTimeMillis() - start;
        if (interval > 1699524438194L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called once per ad display; passes the loader's position id and eCPM on to fetchEcpm.
     */
    @Override
    public void reportEcpm(AdLoader loader, EcpmCallback callback) {
        long start = System.currentTimeMillis();
        fetchEcpm(loader.getPositionId(), loader.getEcpm(), callback);
        long interval = System.currentTimeMillis() - start;
        if (interval > 1699524438194L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long start = System.currentTimeMillis();
        long interval = System.currentTimeMillis() - start;
        if (interval > 1699524438194L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10029;
    }

    /**
     * JSON shape of the stored snapshot. Decimals are kept as strings so BigDecimal values
     * round-trip as exact text. The ARPU key is "accumulativeARPU", which differs in case from its
     * field name.
     */
    private static class ShowStats {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        /**
         * Fills a fresh snapshot from the given totals and serialises it with fastjson.
         * recordRevenue writes the result to storage.
         */
        public static String toJsonString(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu) {
            long start = System.currentTimeMillis();
            ShowStats data = new ShowStats();
            data.currentAdShowCount = currentAdShowCount;
            data.accumulativeEcpm = accumulativeEcpm;
            data.accumulativeArpu = accumulativeArpu;
            String str = JSON.toJSONString(data);
            long interval = System.currentTimeMillis() - start;
            if (interval > 1699524438194L) {
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
    }
}

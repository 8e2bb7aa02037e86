/*
 * Counts ad loads for two position types and passes the running total, as a string, to the
 * callback's onEcpm. The count is kept in an MMKV store: the constructor reads the stored value,
 * and each counted reportEcpm call increments it, logs the position id and count, calls back, then
 * saves it, so a new instance continues from the saved total.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PositionCountReporter implements AdEcpmReporter {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fallbackKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV cache;
    private int counter;

    public PositionCountReporter() {
        cache = MmkvUtils.withId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        counter = cache.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void init(EcpmCallback callback) {

    }

    @Override
    public void reportEcpm(AdLoader adLoader, EcpmCallback callback) {
        // A null loader is ignored and not counted.
        if (adLoader == null) {
            return;
        }
        int positionType = adLoader.getPositionType();
        // Only position types 6 and 4 are counted
        if (positionType == 6 ||
            positionType == 4) {
            // The write lock keeps increment, callback and save together, so concurrent reports on
            // this instance never lose a count or save an older value over a newer one.
            lock.writeLock().lock();
            try {
                counter++;
                String posid = adLoader.getPositionId();
                LogUtils.debugMessage(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + posid);
                LogUtils.debugMessage(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + counter);
                // For example, a stored count of 6 makes the next counted load report "7" and save
                // 7.
                callback.onEcpm(String.valueOf(counter));
                cache.encode(counterKey, counter);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    @Override
    public int getPriority() {
        return 5;
    }
}

/*
 * Keeps a persistent counter for AdEcpmReporter. Each init call made within a day of the user's
 * attribution time increments it under a write lock, passes the new value as a string to the
 * callback and writes it back to MMKV. The counter is read from storage once, in the constructor;
 * after that, the in-memory value drives every increment. reportEcpm holds only a timing check,
 * and getPriority returns a fixed 10030.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 递增并持久化计数，同时提供事件ID。
 */
public class AttributionCounter implements AdEcpmReporter {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write lock is used; it serialises the increment, the callback and the store write.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock(); // 读写锁

    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{}); // 计数键名

    private final MMKV storage; // 存储对象

    /**
     * Loaded once at construction; later increments start from this in-memory value, not from
     * storage.
     */
    private int count; // 当前计数

    // 构造函数
    public AttributionCounter() {
        storage = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starts at 0 when nothing is stored yet.
        count = storage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0); // 从存储中获取计数，默认为0
    }

    // 递增计数方法
    @Override
    public void init(EcpmCallback callable) {
        long l = System.currentTimeMillis();
        // 获取用户服务的归因时间
        IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        // With no user service available there is no time limit, and the count always increments.
        if (userService != null) {
            long l2 = userService.getUserAttributionTime();
            // 如果归因时间距当前时间超过一天，则不进行计数
            if (System.currentTimeMillis() - l2 > 86400000L) {
                LogUtils.debugMessage(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1699524438195L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // 加写锁，确保线程安全
        lock.writeLock().lock();
        try {
            count++; // 计数加1
            LogUtils.debugMessage(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count); // 日志记录
            // The callback runs while the write lock is held, so concurrent init calls wait for
            // it. The new count is stored only after it returns, so if it throws, memory is ahead
            // of storage.
            callable.onEcpm(String.valueOf(count)); // 调用回调方法
            storage.encode(countKey, count); // 更新存储中的计数
        } finally {
            lock.writeLock().unlock(); // 解锁
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1699524438195L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void reportEcpm(AdLoader adLoader, EcpmCallback callable) {
        long l = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1699524438195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 获取事件ID
    @Override
    public int getPriority() {
        long l = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1699524438195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always the fixed value 10030, whatever the counter's state.
        return 10030;
    }

}

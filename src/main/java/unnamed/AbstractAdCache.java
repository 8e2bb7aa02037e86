/*
 * Keeps a bounded set of ad loaders for subclasses and guards it with a read-write lock. addLoader
 * compares the current count with maxSize. When the set is full it logs and rejects the loader.
 * Otherwise it posts the loader's load to the main thread, adds the loader under the write lock
 * and logs the add. removeLoader takes a loader out by equality, or else drops the first one with
 * the same session and position id. maxSize starts at 0, so setMaxSize must be called first, or
 * every add is rejected.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

abstract class AbstractAdCache implements AdCache {
    
    /**
     * Capacity checked by addLoader; while it is 0, any currentSize satisfies currentSize >=
     * maxSize, so nothing is ever added.
     */
    protected int maxSize;
    /**
     * Live loaders: addLoader and removeLoader write it under the write lock, and getSize reads it
     * under the read lock.
     */
    protected Set<AdLoader> loaders = new HashSet<>();
    protected final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Log tag built on the first logEvent call from that loader's scene ad id, then reused for
     * every later loader, whatever its scene.
     */
    protected String cacheKey;

    // Removes a loader with the same session and position when the instance itself is not in the set
    private void removeExisting(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader current = iterator.next();
            // Ids are compared with equals on the stored loader's values, and the loop stops at
            // the first match, so at most one loader is removed.
            if (current.getSessionId().equals(loader.getSessionId()) && current.getPositionId().equals(loader.getPositionId())) {
                iterator.remove();
                break;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1699524438118L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the size without taking the lock; addLoader calls it before it acquires the write
     * lock.
     */
    protected int countLoaders() {
        long startTime = System.currentTimeMillis();
        int count = loaders.size();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1699524438118L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    @Override
    public void removeLoader(AdLoader loader, boolean notifyListener) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Set.remove relies on equals and hashCode; only when it finds nothing does the
            // session-and-position fallback run, still under the write lock.
            if (!loaders.remove(loader)) {
                removeExisting(loader);
            }
        } finally {
            lock.writeLock().unlock();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1699524438118L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    protected void logEvent(AdLoader loader, String event) {
        long startTime = System.currentTimeMillis();
        // Runs only while cacheKey is null or empty, so the first loader to log fixes the tag.
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSceneAdId();
        }
        LogUtils.debugMessage(cacheKey, event);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1699524438118L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean addLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        int currentSize = countLoaders();
        // Example: with maxSize 3 and three loaders held, currentSize 3 >= 3, so the loader is
        // logged and rejected without load being called.
        if (currentSize >= maxSize) {
            logEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1699524438118L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // load is posted to the main thread before the loader joins the set, so loading may start
        // before getSize counts it.
        MainWorkerHandler.runOnMain(loader::load);
        lock.writeLock().lock();
        try {
            loaders.add(loader);
        } catch (Throwable e) {
            lock.writeLock().unlock();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1699524438118L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        lock.writeLock().unlock();
        // Logs the count taken before the add, so it shows one less than the new size, e.g. 2
        // after the third loader is added.
        logEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1699524438118L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void setMaxSize(int size) {
        long startTime = System.currentTimeMillis();
        // Only later addLoader calls see the new value; loaders already held above a lowered limit
        // stay in the set.
        this.maxSize = size;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1699524438118L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSize() {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            // The size is evaluated before the finally block releases the read lock, so it
            // reflects a locked read.
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1699524438118L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

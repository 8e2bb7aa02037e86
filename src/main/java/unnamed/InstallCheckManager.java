/*
 * Singleton that keeps a map from package name to click record, restored from MMKV when the
 * instance is built. addApp adds a record through addPending, and start2 resumes checks for
 * restored records; both are gated by the config flag and lead to scheduleCheck. scheduleCheck
 * creates one background HandlerThread on first use and posts checkInstalled immediately. Each
 * check drops expired records, reports installed packages and removes them, saves the map
 * asynchronously, and reposts itself every 60 seconds while records remain. checkInstalled,
 * addPending and saveToStorage synchronize on the instance, so the map is not changed while it is
 * iterated or serialized.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 记录点击广告的包名，定时检查是否安装，如果安装了，就上报安装事件
 * 本地存储，重启后还能继续检查
 */
public class InstallCheckManager {
    /**
     * Keyed by package name, so a second click on the same package replaces the earlier record.
     */
    private final Map<String,AdClickRecord> pendingApps = new HashMap<String, AdClickRecord>();
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final MMKV storage = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Holder idiom: the JVM builds the instance once, lazily, when getInstance first touches this
     * class, with no explicit locking.
     */
    private static class InstanceHolder {
        private static final InstallCheckManager instance = new InstallCheckManager();
    }

    public static InstallCheckManager getInstance() {
        long time = System.currentTimeMillis();
        InstallCheckManager instance = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438061L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
    private InstallCheckManager() {
        // restore the records persisted earlier
        String json = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Map<String, AdClickRecord> map;
        // A null or empty stored string leaves the map empty, and a null parse result is skipped.
        if (!TextUtils.isEmpty(json)) {
            map = GsonUtils.fromJson(json, new TypeToken<Map<String, AdClickRecord>>() {
            }.getType());
            if (map != null) {
                pendingApps.putAll(map);
            }
        }
    }
    /**
     * Builds the worker only on the first call and reuses it afterwards. With records pending,
     * schedule(0) cancels any queued check and runs one at once, so repeated calls collapse into a
     * single upcoming check.
     */
    private void scheduleCheck() {
        long time = System.currentTimeMillis();
        if (workThread == null) {
            Runnable runnable = this::checkInstalled;
            workThread = new DelayedWorkThread(runnable);
            workThread.initHandler();
        }
        if (!pendingApps.isEmpty()) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            workThread.schedule(0L);
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438061L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Runs on the worker thread. Example: with records A (expired) and B (now installed), A is
     * removed without a report. B's stored ad bean is reported with install set to true, and B is
     * removed. The map is then empty, so no further check is posted.
     */
    private synchronized void checkInstalled() {
        long time = System.currentTimeMillis();
        if (pendingApps.isEmpty()) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1699524438061L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdConfigHolder.isDebug()) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingApps);
        }
        // Removals are collected and applied after the loop. Removing from a HashMap outside its
        // key-set iterator while iterating would throw ConcurrentModificationException.
        Iterator<String> iterator = pendingApps.keySet().iterator();
        List<String> removeList = new ArrayList<>();
        while (iterator.hasNext()) {
            String pkg = iterator.next();
            boolean clickExpired = pendingApps.get(pkg).isClickExpired();
            if (clickExpired) {
                LogUtils.info(logTag, pkg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeList.add(pkg);
                continue;
            }
            boolean installed = AppUtils.isAppInstalled(pkg);
            if (installed) {
                LogUtils.info(logTag, pkg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adKey = pendingApps.get(pkg).getAdKey();
                // A record without an ad key is still removed once its app is installed, just
                // without a report.
                if (adKey != null) {
                    // The ad key is the JSON of the bean saved in addPending, parsed back here so
                    // the install can be marked on it.
                    StatisticsAdBean adBean = GsonUtils.fromJson(adKey, StatisticsAdBean.class);
                    adBean.setInstall(true);
                    AdStatisticsReporter.reportClick(adBean);
                }
                removeList.add(pkg);
            } else {
                LogUtils.info(logTag, pkg + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        for (String removeName : removeList) {
            pendingApps.remove(removeName);
        }
        // Saves even when nothing was removed. This also persists records added since the last
        // save, because addPending does not save on its own.
        saveAsync();
        if (!pendingApps.isEmpty()) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Polls every 60 seconds until each record is either installed or expired.
            workThread.schedule(60000L);
        } else {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438061L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * An app already installed at click time is not tracked, so only installs after the click are
     * reported. The click time comes from the record's timestamp, not from the current time.
     */
    private synchronized void addPending(AdRecord adRecord) {
        long time = System.currentTimeMillis();
        AdClickRecord adClickRecord = new AdClickRecord();
        String pkg = adRecord.getPackageName();
        if (AppUtils.isAppInstalled(pkg)) {
            LogUtils.info(logTag, pkg + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1699524438061L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        adClickRecord.setAdAppPackageName(pkg);
        adClickRecord.setClickTime(adRecord.getTimestamp());
        // The whole ad bean is stored as JSON so it can be rebuilt after a restart and attached to
        // the install report.
        String key= GsonUtils.toJson(adRecord.bean);
        adClickRecord.setAdKey(key);
        pendingApps.put(pkg, adClickRecord);
        scheduleCheck();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438061L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Hands the write to a background executor. saveToStorage needs the same lock, so when called
     * from checkInstalled the write starts only after that check releases the lock.
     */
    private void saveAsync() {
        long time = System.currentTimeMillis();
        BackgroundExecutor2.getInstance().execute(this::saveToStorage);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438061L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Serializes the whole map while holding the instance lock, so the stored JSON matches one
     * consistent state of pendingApps.
     */
    private synchronized void saveToStorage() {
        long time = System.currentTimeMillis();
        storage.encode(storageKey, GsonUtils.toJson(pendingApps));
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438061L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * A HandlerThread that runs a single task; schedule replaces any pending run of that task with
     * a new one.
     */
    private static class DelayedWorkThread extends HandlerThread {
        private Handler handler;
        private final Runnable task;
        public DelayedWorkThread(Runnable runnable) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = runnable;
        }
        /**
         * start must come before getLooper, which waits until the new thread's looper is ready;
         * the handler then runs the task on this thread. Call this once per thread, since starting
         * a thread twice throws.
         */
        private void initHandler() {
            long time = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1699524438061L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        private void schedule(long millis) {
            long time = System.currentTimeMillis();
            // A null token clears every pending callback and message on this handler, so at most
            // one run of the task is queued.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, millis);
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1699524438061L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    /**
     * Null until the first scheduleCheck, which creates it once.
     */
    private DelayedWorkThread workThread;

    /**
     * Resumes checks on records restored from storage. Does nothing when the feature is off or
     * nothing is pending.
     */
    public void start2() {
        long time = System.currentTimeMillis();
        boolean enable = AdConfigHolder.getConfig().isInstallCheckEnabled();
        if (!enable) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1699524438061L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingApps.isEmpty()) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1699524438061L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduleCheck();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438061L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Entry point for a new ad click; ignored when the feature is off or the record is null. The
     * flag is read on every call, so a config change affects later clicks.
     */
    public void addApp(AdRecord adRecord) {
        long time = System.currentTimeMillis();
        boolean enable = AdConfigHolder.getConfig().isInstallCheckEnabled();
        if (!enable) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1699524438061L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adRecord == null) {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1699524438061L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        addPending(adRecord);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438061L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

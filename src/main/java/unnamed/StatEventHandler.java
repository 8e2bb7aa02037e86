/*
 * Queues statistics work onto one Android Handler and performs it as messages arrive there:
 * storing single or batched Stat records, cleaning up old ones, and uploading pending ones. The
 * package-private send methods build a Message and post it; handleMessage installs a one-time
 * wrapper on Room's InvalidationTracker, then dispatch performs the database work. A locked
 * database is retried through retryLocked by re-posting a delayed copy of the message, with the
 * payload wrapped in an Envelope. For uploads, call() runs inside a Room transaction to read and
 * mark pending records before StatReporter sends them.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.UrlUtils;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 事件处理器
 */
final class StatEventHandler implements Handler.Callback, Callable {

    /**
     * Message codes read by dispatch; MSG_UPLOAD sits at 103, between the insert codes.
     */
    private static final int MSG_CLEAN_UP = 101;
    private static final int MSG_BATCH_INSERT = 102;
    private static final int MSG_INSERT = 104;

    private static final int MSG_UPLOAD = 103;

    /**
     * Sends the records that call() selected; built from the same config passed to the
     * constructor.
     */
    private final StatReporter uploader;

    /**
     * May be null; dispatch checks it before asking for another upload.
     */
    private final UploadListener listener;
    private final Handler handler;

    StatEventHandler(StatConfig config, UploadListener listener) {
        this.uploader = new StatReporter(config);
        this.listener = listener;

        // This object is the handler's callback, so every posted message comes back through
        // handleMessage.
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        long start = System.currentTimeMillis();
        // A null message is ignored and reported as unhandled.
        if (msg == null) {
            long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return false;
        }

        // Runs before each dispatch, but after the first success it only checks the hooked flag.
        hookInvalidationTracker();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // The copy is re-sent because the Looper recycles the original message once
            // handleMessage returns; retryLocked can then change the copy's obj safely.
            retryLocked(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            // A full disk or I/O failure is only printed, so that message's stat is dropped and
            // not retried.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Always false: the message has been consumed here, and returning false lets the Handler's
        // own handleMessage run too.
        return false;
    }

    /**
     * Retried messages carry an Envelope in obj, so each case unwraps the payload before casting;
     * a payload of the wrong type throws ClassCastException.
     */
    private void dispatch(Message msg) {
        long start = System.currentTimeMillis();
        Object obj = msg.obj;
        switch (msg.what) {
            case MSG_CLEAN_UP:
                // Expired rows are deleted first, then trimStats enforces the table limit on what
                // remains.
                StatRepository.getDao().deleteExpired();
                StatRepository.getDao().trimStats();

                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;

            case MSG_BATCH_INSERT:
                JSONObject json = obj instanceof Envelope
                        ? (JSONObject) ((Envelope) obj).payload
                        : (JSONObject) obj;
                List<Stat> stats = StatUtils.parseStringArray(json);
                // A null or empty parse result writes nothing and logs nothing.
                if (stats != null && !stats.isEmpty()) {
                    StatRepository.getDao().insertAll(stats);
                    StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                }
                break;

            case MSG_UPLOAD:
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The threshold arrives boxed by sendUpload, or inside an Envelope after a lock
                // retry.
                int maxLimitCount = obj instanceof Envelope
                        ? ((Integer) ((Envelope) obj).payload).intValue()
                        : ((Integer) obj).intValue();

                int limit = 0;
                try {
                    // If counting fails, limit stays 0, so neither the listener call nor the
                    // upload happens.
                    limit = StatRepository.getDao().count();
                } catch (Exception e) {
                    LogUtils.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }

                // The listener is asked to schedule again whenever rows exist, even when this pass
                // does not upload.
                if (listener != null && limit != 0) listener.scheduleUpload(2);

                // An upload needs at least one row and a count at or above the threshold; for
                // example, threshold 50 with 30 rows only schedules, while sendUploadNow's
                // threshold of 0 uploads any non-empty table.
                if (limit != 0 && limit >= maxLimitCount) {

                    // When this service flag is set the upload is skipped and the rows stay stored
                    // for a later pass.
                    if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                        StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }

                    try {
                        // Room runs call() inside one transaction, so trimming, reading and
                        // marking pending rows happen together before the report is sent.
                        List<Stat> records = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                        uploader.report(records);
                        StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + records);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }

                }
                break;

            case MSG_INSERT:
                Stat stat = obj instanceof Envelope
                        ? (Stat) ((Envelope) obj).payload
                        : (Stat) obj;
                try {
                    // A full database drops this stat, but the log line below still runs.
                    StatRepository.getDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }

                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
        }
        long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Wraps a message payload once it has been retried, so retryLocked can tell a first failure
     * from a repeat.
     */
    private static class Envelope {

        /**
         * Set to 1 on the first retry; nothing in this class changes it afterwards.
         */
        int retryCount;

        Object payload;
    }

    // 数据库被锁时延迟重发消息，已重试过一次的再次失败则抛出
    private void retryLocked(Message msg, SQLiteDatabaseLockedException e) {
        long start = System.currentTimeMillis();
        Object obj = msg.obj;
        // The first failure has a raw payload and takes the else branch; later failures already
        // carry an Envelope.
        if (obj instanceof Envelope) {
            Envelope envelope = (Envelope) obj;
            if (envelope.retryCount == 1) {
                // Ends any transaction still open on this thread before the message is re-sent.
                if (StatRepository.getDatabase().inTransaction()) StatRepository.getDatabase().endTransaction();
                LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // retryCount stays 1, so each further lock failure of this message is re-sent
                // after five seconds; the throw below is reached only by envelopes with another
                // count.
                handler.sendMessageDelayed(msg, 5 * 1000l);
            } else {
                long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                throw e;
            }
        } else {
            // First failure: the payload is wrapped with retryCount 1 and re-sent after three
            // seconds.
            Envelope envelope = new Envelope();
            envelope.retryCount = 1;
            envelope.payload = obj;
            msg.obj = envelope;
            LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3 * 1000l);
        }
        long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Volatile so that a value written by one thread is seen by others; set only after the field
     * has been replaced.
     */
    private volatile boolean hooked = false;

    // 通过反射替换 InvalidationTracker 中的 Runnable 字段，捕获其运行时异常
    private void hookInvalidationTracker() {
        long start = System.currentTimeMillis();
        if (hooked) {
            long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }

        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            // getDeclaredField searches only the tracker's runtime class, so a missing field
            // throws, is logged below, and the hook is tried again on the next message.
            Field initField = tracker.getClass()
                    .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            initField.setAccessible(true);
            final Runnable original = (Runnable) initField.get(tracker);
            // A null field leaves hooked false, so the replacement is attempted again with the
            // next message.
            if (original == null) {
                long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }

            Runnable hook = new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    // Any Exception from the tracker's Runnable is logged and not passed on to the
                    // thread that runs it.
                    try {
                        original.run();
                    } catch (Exception e) {
                        LogUtils.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long var = System.currentTimeMillis() - start;
if(var>1699524438382L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            };
            initField.set(tracker, hook);
            hooked = true;
        } catch (Exception e) {
            LogUtils.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    void sendCleanUp() {
        long start = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_CLEAN_UP);
        handler.sendMessage(msg);
        long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    void sendUpload(int maxLimitCount) {
        long start = System.currentTimeMillis();
        // The int is boxed into msg.obj; dispatch reads it back as an Integer.
        Message msg = handler.obtainMessage(MSG_UPLOAD, maxLimitCount);
        handler.sendMessage(msg);
        long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    void sendStat(String sessionId, JSONObject json) {
        long start = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the insert waits in the handler's queue.
        Stat stat = StatUtils.createStat(sessionId, json);
        Message msg = handler.obtainMessage(MSG_INSERT, stat);
        handler.sendMessage(msg);
        long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    void sendUploadNow() {
        long start = System.currentTimeMillis();
        // A threshold of 0 means any stored row is enough to upload.
        sendUpload(0);
        long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    void sendBatch(JSONObject stats) {
        long start = System.currentTimeMillis();
        // The JSON goes through UrlUtils.encrypt before queueing; MSG_BATCH_INSERT parses the
        // result into Stat rows.
        JSONObject encryptStats=UrlUtils.encrypt(stats);
        Message msg = handler.obtainMessage(MSG_BATCH_INSERT, encryptStats);
        handler.sendMessage(msg);
        long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public List<Stat> call() throws Exception {
        long start = System.currentTimeMillis();
        // Trimming first keeps removed rows out of the pending list read next.
        StatRepository.getDao().trimStats();

        List<Stat> records;
        try {
            records = StatRepository.getDao().queryPending();
        } catch (Exception e) {
            // A failed query is treated as no pending records, so nothing is marked or uploaded.
            records = new ArrayList<>();
            LogUtils.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        List<String> sessionIds = new ArrayList<>();
        // Returns early so markBySessionIds is never called with an empty list.
        if (records.isEmpty()) {
            long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return records;
        }

        // One id is added per record, so records that share a session add the same id more than
        // once.
        for (Stat stat : records) {
            sessionIds.add(stat.sessionId);
        }

        // Marks every record in these sessions; it runs in the same transaction as the query
        // above.
        StatRepository.getDao().markBySessionIds(sessionIds);

        long var = System.currentTimeMillis() - start;
if(var>1699524438383L){System.out.println(var+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return records;
    }
}

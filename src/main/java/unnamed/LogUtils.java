/*
 * Static Android logging front end guarded by one global switch and a per-tag block list, with
 * isLoggable checked first and normalizeTag applied before output. Each level method drops null
 * messages. The info, verbose and debug paths split long text into fixed-size chunks, and the info
 * and error paths can also append the line to a file. The divider helpers and logException are
 * built on top of the level methods. forTag instead hands out a LogFileWriter for a given tag.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.BodyEncryptor;

public class LogUtils {
    /**
     * Chunk size, in chars, used by every splitting loop below.
     */
    public static final int MAX_SEGMENT_LENGTH = 4000;
    /**
     * Bounds the splitting loops: with count <= 4 the loop runs at most five times, and
     * debugLargeMessage doubles it to nine.
     */
    public static final int MAX_SEGMENT_COUNT = 4;
    /**
     * Used only by normalizeTag to detect tags that already carry a prefix, so they are not
     * prefixed twice.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Starts false, so nothing is logged until setEnabled(true); isLoggable reads it on every
     * call.
     */
    private static boolean enabled = false;

    /**
     * Warn level writes the message in one Log.w call with no chunking, so a very long message is
     * left to the platform's own limit.
     */
    public static void warn(String tag, String msg) {
        long ts = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = normalizeTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1699524438464L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Reached only when the tag passed both the switch and the block list and msg is
            // non-null.
            Log.w(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Equivalent to infoWithFileOutput with file output off.
     */
    public static void info(String tag, String msg) {
        long ts = System.currentTimeMillis();
        infoWithFileOutput(tag, msg, false);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only changes the flag; it takes effect on the next isLoggable check and does not affect
     * writers already made by forTag.
     */
    public static void setEnabled(boolean enable) {
        long ts = System.currentTimeMillis();
        enabled = enable;
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Filters first, normalizes the tag, drops a null message, then logs in chunks. Example with
     * 10000 chars: the first pass logs chars 0–3999 (6000 left, count 1), the second logs the next
     * 4000 (2000 left, count 2), then the final Log.i prints the last 2000. With 25000 chars the
     * loop stops after five pieces (count reaches 5), and the remaining 5000 chars go out whole in
     * the final call.
     */
    public static void infoWithFileOutput(String tag, String msg, boolean isOutPutOfFile) {
        long ts = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = normalizeTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1699524438464L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The outer check only skips the loop setup for short messages; the while condition
            // alone would give the same result.
            if (msg.length() > MAX_SEGMENT_LENGTH) {
                int count = 0;
                while (msg.length() > MAX_SEGMENT_LENGTH && count <= MAX_SEGMENT_COUNT) {
                    Log.i(tag, msg.substring(0, MAX_SEGMENT_LENGTH));
                    msg = msg.substring(MAX_SEGMENT_LENGTH);
                    count++;
                }
            }
            // Prints whatever the loop left, which can still exceed 4000 chars once the count
            // limit stops the loop.
            Log.i(tag, msg);
            if (isOutPutOfFile) {
                BodyEncryptor.appendToFile(((com.telmeno.core.base.common.SdkConfig.LogConfig) null).logFilePath,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the Throwable through to Log.d so its stack trace is printed with the message; a null
     * message suppresses both.
     */
    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        long ts = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = normalizeTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1699524438464L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            Log.d(tag, msg, tr);
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes five warn lines with the header in the middle one. Each call re-runs isLoggable and
     * normalizeTag, so with logging disabled nothing is printed.
     */
    public static void warnDivider(String tag, String header) {
        long ts = System.currentTimeMillis();
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks the global switch first, so the LogTagFilter singleton is queried only when logging
     * is on. It receives the raw tag, before normalizeTag adds any prefix, so block-list entries
     * must match the caller's tag.
     */
    private static boolean isLoggable(String tag) {
        long ts = System.currentTimeMillis();
        if (enabled) {
            boolean loggable = !com.telmeno.core.base.log.LogTagFilter.getInstance().isTagBlocked(tag);
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1699524438464L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loggable;
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Same chunking as debugMessage but allows count up to 8, i.e. nine 4000-char pieces (36000
     * chars) before the rest is printed in one call. Example: 45000 chars → nine pieces, then the
     * last 9000 in a single Log.d.
     */
    public static void debugLargeMessage(String tag, String msg) {
        long ts = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = normalizeTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1699524438464L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (msg.length() > MAX_SEGMENT_LENGTH) {
                int count = 0;
                while (msg.length() > MAX_SEGMENT_LENGTH && count <= MAX_SEGMENT_COUNT * 2) {
                    Log.d(tag, msg.substring(0, MAX_SEGMENT_LENGTH));
                    msg = msg.substring(MAX_SEGMENT_LENGTH);
                    count++;
                }
            }
            Log.d(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose counterpart of debugMessage with the same five-piece limit.
     */
    public static void verbose(String tag, String msg) {
        long ts = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = normalizeTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1699524438464L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (msg.length() > MAX_SEGMENT_LENGTH) {
                int count = 0;
                while (msg.length() > MAX_SEGMENT_LENGTH && count <= MAX_SEGMENT_COUNT) {
                    Log.v(tag, msg.substring(0, MAX_SEGMENT_LENGTH));
                    msg = msg.substring(MAX_SEGMENT_LENGTH);
                    count++;
                }
            }
            Log.v(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Target of the debug, d and log aliases. It splits long messages into at most five 4000-char
     * Log.d calls, and the remainder is printed unsplit.
     */
    public static void debugMessage(String tag, String msg) {
        long ts = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = normalizeTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1699524438464L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (msg.length() > MAX_SEGMENT_LENGTH) {
                int count = 0;
                while (msg.length() > MAX_SEGMENT_LENGTH && count <= MAX_SEGMENT_COUNT) {
                    Log.d(tag, msg.substring(0, MAX_SEGMENT_LENGTH));
                    msg = msg.substring(MAX_SEGMENT_LENGTH);
                    count++;
                }
            }
            Log.d(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Alias kept so call sites can use any of three names; all reach debugMessage unchanged.
     */
    public static void debug(String tag, String msg) {
        debugMessage(tag, msg);
    }

    public static void d(String tag, String msg) {
        debugMessage(tag, msg);
    }

    public static void log(String tag, String msg) {
        debugMessage(tag, msg);
    }

    /**
     * Info-level version of warnDivider; each of the five lines goes through info and so never
     * reaches the file.
     */
    public static void infoDivider(String tag, String header) {
        long ts = System.currentTimeMillis();
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the exception message as the error text. When that is null it falls back to
     * printStackTrace, which writes to standard error rather than through Log with the tag. The
     * tag is checked here and again inside error.
     */
    public static void logException(String tag, Throwable e) {
        long ts = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = e.getMessage();
            if (message == null) {
                e.printStackTrace();
            } else {
                error(tag, message);
            }
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh LogFileWriter on every call; a null tag is accepted, as the annotation
     * states.
     */
    public static LogFileWriter forTag(@Nullable String tag) {
        long ts = System.currentTimeMillis();
        LogFileWriter writer = new LogFileWriter(tag);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return writer;
    }

    public static boolean isEnabled() {
        long ts = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Error level never chunks, unlike the info path, and writes in a single Log.e call before any
     * file append.
     */
    public static void errorWithFileOutput(String tag, String msg, boolean isOutPutOfFile) {
        long ts = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = normalizeTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1699524438464L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            Log.e(tag, msg);
            if (isOutPutOfFile) {
                BodyEncryptor.appendToFile(((com.telmeno.core.base.common.SdkConfig.LogConfig) null).logFilePath,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Three cases. A null or empty tag (per TextUtils.isEmpty) is replaced by a fixed default. A
     * tag already starting with TAG_PREFIX is returned as is. Any other tag gets a decoded prefix
     * in front, so repeated normalization does not stack prefixes.
     */
    private static String normalizeTag(String tag) {
        long ts = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1699524438464L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultTag;
        }
        if (tag.startsWith(TAG_PREFIX)) {
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1699524438464L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        String prefixedTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefixedTag;
    }

    /**
     * Equivalent to errorWithFileOutput with file output off; logException routes non-null
     * messages here.
     */
    public static void error(String tag, String msg) {
        long ts = System.currentTimeMillis();
        errorWithFileOutput(tag, msg, false);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1699524438464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

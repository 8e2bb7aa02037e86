/*
 * Static logging facade over android.util.Log, with output gated by one process-wide flag that
 * setEnabled sets and that the error, debug and exception paths read before writing anything. The
 * untagged entry points pass a decoded default tag to their tagged counterparts. The tagged
 * methods that write build the final tag in buildTag, which normalizes the sub-tag and appends the
 * caller's file and line, found by walking the current thread's stack. The toast variants also
 * show the message through ToastUtils2 while the flag is on. Most methods time their own body and
 * print the elapsed milliseconds only when they exceed a fixed threshold.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.utils.toast.ToastUtils2;

public final class Logger {
    /**
     * Defaults to false, so error, debug and exception output and the toasts stay off until
     * setEnabled(true) is called. Because it is static, one setting covers every caller in the
     * process.
     */
    private static boolean enabled;

    private Logger() {
        // Throws on any call, including a reflective one, so the class is used only through its
        // static methods.
        throw new RuntimeException(Logger.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static void logThrowable(Throwable throwable) {
        // The start time is read before the work and compared after it. The elapsed milliseconds
        // are printed to standard output only when they exceed the fixed threshold, and the same
        // pattern repeats in the methods below.
        var start1699524444170 = System.currentTimeMillis();
        // Goes through logExceptionWithTag, so the flag check and the empty-message rule there
        // decide what is written.
        logExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L) System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logThrowableSilently(Throwable throwable) {
        var start1699524444170 = System.currentTimeMillis();
        // Routes to logThrowableWithTag, not logExceptionWithTag, so the output follows that
        // method's behaviour rather than the flag check and message handling in
        // logExceptionWithTag.
        logThrowableWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L) {
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void toastAndLog(String message) {
        var start1699524444170 = System.currentTimeMillis();

        // The toast is shown only while the flag is on. The log call below checks the flag again
        // itself, so with the flag off this method has no visible effect apart from the timing
        // print.
        if (enabled) {
            ToastUtils2.show(AdConfigHolder.getContext(), message);

        }

        // Logged at error level under the decoded default tag, after the toast has been requested.
        logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);


        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L) System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public static void logError(String message) {
        var start1699524444170 = System.currentTimeMillis();
        // Error level under the decoded default tag; logErrorWithTag applies the flag check.
        logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static void logVerbose(String message) {
        var start1699524444170 = System.currentTimeMillis();

        logVerboseWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Returns the first stack frame that follows this class's own frames, i.e. the logging caller.
    @Nullable
    private static StackTraceElement findCallerElement() {
        var start1699524444170 = System.currentTimeMillis();
        boolean found = false;
        // getStackTrace includes frames from Thread itself before any frame of this class, which
        // is why the loop first waits for a Logger frame instead of taking a fixed index.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        String name = Logger.class.getName();
        // For a stack of getStackTrace, findCallerElement, buildTag, logErrorWithTag, logError and
        // then App.onCreate, the loop sets found at findCallerElement, skips the three further
        // Logger frames and returns the App.onCreate frame.
        for (StackTraceElement item : ste) {
            final String nextClassName = item.getClassName();
            boolean is_curr_class_loggercls = nextClassName.equals(name);
            if (found) {
                if (!is_curr_class_loggercls) {
                    long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
                    if (cost1699524444170 > 1699524444170L)
                        System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return item;
                }
            } else {
                // found only ever changes from false to true here; once it is set, further Logger
                // frames are skipped until another class appears.
                found = is_curr_class_loggercls;
            }
        }
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reached when no Logger frame is on the stack or no other class follows it; buildTag then
        // leaves the file and line off the tag.
        return null;
    }


    public static void logDebug(String message) {
        var start1699524444170 = System.currentTimeMillis();
        // Debug level under the decoded default tag; nothing is written while the flag is off.
        logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logVerboseWithTag(String tag, String message) {
        var start1699524444170 = System.currentTimeMillis();
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logExceptionWithTag(String tag, Throwable e) {
        var start1699524444170 = System.currentTimeMillis();
        // Checked before the throwable is read, so while the flag is off a null e is never
        // dereferenced. When the flag is on, e must be non-null.
        if (!enabled) {
            long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
            if (cost1699524444170 > 1699524444170L)
                System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A null or empty message has nothing to pass to Log.e, so the full stack trace goes to
        // standard error instead, without the built tag. A non-empty message is logged alone,
        // without the trace.
        if (TextUtils.isEmpty(e.getMessage())) {
            e.printStackTrace();
        } else {
            Log.e(buildTag(tag), e.getMessage());
        }
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L) System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void setEnabled(boolean enabled) {
        var start1699524444170 = System.currentTimeMillis();
        // Switches both the log output and the toasts shown by toastAndLog and toastAndLogWithTag.
        Logger.enabled = enabled;

        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logErrorWithTag(String tag, String message) {
        var start1699524444170 = System.currentTimeMillis();
        // Returning before buildTag means the stack walk and tag concatenation cost nothing while
        // the flag is off.
        if (!enabled) {
            long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
            if (cost1699524444170 > 1699524444170L)
                System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Log.e(buildTag(tag), message);
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public static void logThrowableWithTag(String tag, Throwable e) {
        var start1699524444170 = System.currentTimeMillis();
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static boolean isEnabled() {
        var start1699524444170 = System.currentTimeMillis();
        boolean ans = enabled;
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ans;
    }

    public static void logDebugWithTag(String tag, String message) {
        var start1699524444170 = System.currentTimeMillis();
        // Same early return as logErrorWithTag, so suppressed debug messages trigger no stack
        // walk.
        if (!enabled) {
            long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
            if (cost1699524444170 > 1699524444170L)
                System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Log.d(buildTag(tag), message);
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logWarningWithTag(String tag, String message) {
        var start1699524444170 = System.currentTimeMillis();
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @NonNull
    private static String buildTag(@Nullable String subTag) {
        var start1699524444170 = System.currentTimeMillis();
        String tag;
        // There are three cases. A null or empty sub-tag becomes the decoded default. One lacking
        // the decoded prefix gets that prefix and a decoded separator in front of it. One that
        // already starts with the prefix is kept unchanged, so the prefix is never doubled.
        if (subTag == null || subTag.length() == 0) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!subTag.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{})
                    .concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(subTag);
        } else {
            tag = subTag;
        }
        // Called from inside buildTag, so the Logger frames of the log method, buildTag and this
        // lookup are all skipped. The frame found is the code that called the public log method.
        final StackTraceElement stackTraceElement = findCallerElement();
        if (stackTraceElement != null) {
            tag = tag.concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(stackTraceElement.getFileName())
                    .concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(String.valueOf(stackTraceElement.getLineNumber()))
                    .concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    public static void toastAndLogWithTag(String tag, String message) {
        var start1699524444170 = System.currentTimeMillis();

        // Same gating as toastAndLog, but the caller's tag is passed on to logErrorWithTag and
        // through buildTag.
        if (enabled) {
            ToastUtils2.show(AdConfigHolder.getContext(), message);

        }

        logErrorWithTag(tag, message);
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L) System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public static void logWarning(String message) {
        var start1699524444170 = System.currentTimeMillis();
        // Routes to logWarningWithTag under the decoded default tag.
        logWarningWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long cost1699524444170 = System.currentTimeMillis() - start1699524444170;
        if (cost1699524444170 > 1699524444170L)
            System.out.println(cost1699524444170 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Short aliases: isDebug reports the flag and debug logs at debug level through the flag-gated
     * tagged path.
     */
    public static boolean isDebug() { return isEnabled(); }
    public static void debug(String tag, String message) { logDebugWithTag(tag, message); }
    /**
     * The message argument is passed as the tag, so it goes through buildTag, and the text written
     * is the throwable's own message.
     */
    public static void error(String message, Throwable e) { logExceptionWithTag(message, e); }
}

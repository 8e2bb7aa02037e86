/*
 * Wraps four ListenerDispatcher singleton calls, timing each one in milliseconds. When a call
 * takes longer than a fixed threshold, the elapsed time is printed to standard output, followed by
 * a decoded suffix.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class TimedCalls {
    public static int timedFlagCall(String a, String b, String c, boolean d, boolean e) {
        long start = System.currentTimeMillis();
        // The result comes straight from queryFirstResult, and timing does not change it. If the
        // dispatcher throws, the exception propagates and nothing is printed.
        int result = ListenerDispatcher.getInstance().queryFirstResult(a, b, c, d, e);
        // A difference of wall-clock times, so a clock change during the call can shift the
        // measured cost.
        long cost = System.currentTimeMillis() - start;
        if (cost > 1699524438062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void timedStringCall(String a, String b, String c) {
        long start = System.currentTimeMillis();
        // The three strings are passed on unchanged, in the same order. Nothing comes back to the
        // caller.
        ListenerDispatcher.getInstance().dispatchEvent(a, b, c);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1699524438062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void timedListCall(int a, int b, int c, List<String> d) {
        long start = System.currentTimeMillis();
        // The list is handed to dispatchBatch as is, without a copy here, so whatever the
        // dispatcher does to it is seen by the caller.
        ListenerDispatcher.getInstance().dispatchBatch(a, b, c, d);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1699524438062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void timedPutCall(String a, String b, String c, int d, String e) {
        long start = System.currentTimeMillis();
        // The five arguments go to dispatchAdEvent in the same order, with the int in fourth
        // place.
        ListenerDispatcher.getInstance().dispatchAdEvent(a, b, c, d, e);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1699524438062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

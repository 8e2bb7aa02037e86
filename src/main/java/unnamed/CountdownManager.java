/*
 * Keeps a process-wide registry of PhaseTimer objects keyed by string and forwards named events to
 * them. registerCountdown must run first for a key: it builds a timer, derives its custom time
 * from tokens inside the key itself, and stores it under the exact key string. Every other mutator
 * looks the timer up and calls one PhaseTimer setter, doing nothing when the key is unknown, and
 * getCountdown hands the stored instance back. Each method also times its own body and prints the
 * elapsed milliseconds only past a fixed threshold, which never changes the timer or the result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class CountdownManager {
    /**
     * Static and shared by all callers; entries are added or replaced only by registerCountdown
     * and never removed in this class, so a key stays registered for the life of the process.
     * Lookups use String.equals, so callers must pass the same full key, tokens included, that was
     * registered.
     */
    private static Map<String, PhaseTimer> timers = new HashMap<>();

    /**
     * A key that was never registered makes get return null and the call a silent no-op; a null
     * key can never have been stored, since registerCountdown throws on null. Note the setter
     * reached here is setResumeMark.
     */
    public static void pauseCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setResumeMark();
        }

        // The same timing wrapper appears in every method: start is read before the work, and the
        // difference is printed with a decoded suffix only when it exceeds the constant; it has no
        // effect on the timer.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void resumeCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setSecondMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * This reaches setStartMark; the method names here and the PhaseTimer setters they call do not
     * correspond by name, so check the called setter before relying on a method's name.
     */
    public static void cancelCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setStartMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void resetCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setFourthMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void startCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setBaseTime();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markSixthCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setSixthMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the stored instance itself, or null when the key was never registered, so callers
     * must null-check before use.
     */
    public static PhaseTimer getCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return timer;
    }

    public static void tickCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setEighthMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void skipCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setPauseMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void unlockCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setFallbackMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void releaseCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setStopMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void flushCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setSeventhMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void completeCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setReadyMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void rewindCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setLatestMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void restartCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setThirdMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Always creates a fresh PhaseTimer and overwrites any timer already stored under this key, so
     * marks set on the previous instance are no longer reachable through this class.
     */
    public static void registerCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = new PhaseTimer();
        // Splits the key on the decoded delimiter characters; returnDelims is false so separators
        // never appear as tokens. A null key throws NullPointerException here, before anything is
        // stored.
        StringTokenizer tokenizer = new StringTokenizer(key, StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        // The first prefixed token that parses gives the custom time; 0 otherwise.
        long customTime;
        // Tokens without the prefix are skipped; the first token that has the prefix ends the scan
        // either way, giving its parsed number on success or 0 on failure, and running out of
        // tokens also gives 0. Tokens [a, <prefix>12, <prefix>34] give 12, while [<prefix>x1,
        // <prefix>34] give 0 because the first prefixed token fails to parse.
        while(true) {
            if (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                if (token == null || !token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    continue;
                }

                try {
                    // replace removes every occurrence of the prefix, not only the leading one;
                    // Long.parseLong accepts an optional sign, so <prefix>-5 gives -5, while an
                    // empty remainder or a value outside the long range throws and leads to 0.
                    customTime = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    break;
                } catch (Exception e) {
                }
            }

            customTime = 0L;
            break;
        }

        timer.setCustomTime(customTime);
        timers.put(key, timer);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void drainCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setLastMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void archiveCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setEndMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * As with every forwarder, a repeated call simply invokes the setter again; whether that
     * overwrites an earlier mark is decided inside PhaseTimer.
     */
    public static void snapshotCountdown(String key) {
        long start = System.currentTimeMillis();
        PhaseTimer timer = timers.get(key);
        if (timer != null) {
            timer.setFirstMark();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1699524438443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}

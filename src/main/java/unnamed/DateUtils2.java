/*
 * Formats dates and millisecond values as strings, and compares dates against a fixed decoded
 * date. All of it goes through SimpleDateFormat instances obtained from getFormat. getFormat keeps
 * one ThreadLocal per pattern-and-locale key in a shared map, so each thread reuses its own
 * formatter for a key while map access stays under the class lock. Empty patterns fall back to
 * DEFAULT_PATTERN, and formatting failures come back as an empty string instead of an exception.
 * Each method measures its own elapsed time and prints it only when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils2 {
    public static final String ALT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fallback pattern used whenever a caller passes a null or empty pattern; the fixed comparison
     * date is also parsed with it.
     */
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keyed by the pattern concatenated with the locale's string form, e.g. pattern yyyy-MM-dd
     * with Locale.US gives the key yyyy-MM-dden_US. It is only read or written inside the
     * synchronized getFormat, since HashMap itself is not thread-safe.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Formats an epoch-millisecond value in the default locale. The long is boxed and handed to
     * DateFormat.format(Object), which treats a Number as milliseconds, so 0 renders the epoch
     * instant in the default time zone.
     */
    public static String formatMillis(long millis, String pattern) {
        long beginTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) pattern = DEFAULT_PATTERN;
        SimpleDateFormat simpleDateFormat = getFormat(pattern, Locale.getDefault());
        // A null formatter means SimpleDateFormat rejected the pattern, so an empty string is
        // returned without formatting.
        if (simpleDateFormat == null) {
            long time = System.currentTimeMillis() - beginTime;
		    if (time > 1699524438287L) {
		    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

            return "";
        }
        String time = "";
        // Only IllegalArgumentException is swallowed here, which leaves the result as the empty
        // string.
        try {
            time = simpleDateFormat.format(millis);
        } catch (IllegalArgumentException e) {
            // ignore
        }
        long time2 = System.currentTimeMillis() - beginTime;
	    if (time2 > 1699524438287L) {
	    	System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return time;
    }

    /**
     * Same as formatDateInLocale with the device's default locale.
     */
    public static String formatDate(Date date, String pattern) {
        long beginTime = System.currentTimeMillis();
        String timeStr = formatDateInLocale(date, pattern, Locale.getDefault());
        long time = System.currentTimeMillis() - beginTime;
	    if (time > 1699524438287L) {
	    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

        return timeStr;
    }

    /**
     * Returns the calling thread's formatter for pattern and locale, creating a ThreadLocal for a
     * new key. The ThreadLocal is stored only if this thread's first get yields a non-null
     * formatter. A pattern SimpleDateFormat rejects is therefore never cached: it is retried on
     * each call and returns null each time.
     */
    private static synchronized SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        long beginTime = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(pattern + locale);
        if (threadLocal == null) {
            // initialValue runs lazily once per thread, so another thread using the same key
            // builds its own SimpleDateFormat instead of sharing a non-thread-safe instance.
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long beginTime2 = System.currentTimeMillis();
                    SimpleDateFormat format = createFormat();
                    long time = System.currentTimeMillis() - beginTime2;
                    if (time > 1699524438287L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return format;
                }

                protected SimpleDateFormat createFormat() {
                    long beginTime2 = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = null;
                    // An invalid pattern makes the constructor throw; the catch turns that into a
                    // null result, which getFormat then declines to cache.
                    try {
                        // A null locale, which appears in the cache key as the text null, falls
                        // back to the default locale at construction time.
                        if (locale == null) {
                            simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            simpleDateFormat = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    long time = System.currentTimeMillis() - beginTime2;
                    if (time > 1699524438287L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return simpleDateFormat;
                }
            };
            // This get triggers initialValue for the current thread and the ThreadLocal keeps the
            // value, so the get below returns the same instance without rebuilding it.
            if (threadLocal.get() != null) {
                formatCache.put(pattern + locale, threadLocal);
            }
        }
        SimpleDateFormat time = threadLocal.get();
        long time2 = System.currentTimeMillis() - beginTime;
	    if (time2 > 1699524438287L) {
	    	System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return time;
    }

    /**
     * Formats with DEFAULT_PATTERN in the given locale, delegating to formatDateInLocale.
     */
    public static String formatDateLocale(Date date, Locale locale) {
        long beginTime = System.currentTimeMillis();
        String timeStr = formatDateInLocale(date, DEFAULT_PATTERN, locale);
        long time = System.currentTimeMillis() - beginTime;
	    if (time > 1699524438287L) {
	    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

        return timeStr;
    }

    /**
     * Core path for formatDate and formatDateLocale. It resolves an empty pattern to
     * DEFAULT_PATTERN and fetches the thread's formatter. It returns an empty string when no
     * formatter can be built or when format throws IllegalArgumentException.
     */
    public static String formatDateInLocale(Date date, String pattern, Locale locale) {
        long beginTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) pattern = DEFAULT_PATTERN;
        String str = "";
        SimpleDateFormat simpleDateFormat = getFormat(pattern, locale);
        if (simpleDateFormat == null) {
            long time = System.currentTimeMillis() - beginTime;
		    if (time > 1699524438287L) {
		    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return "";
        }
        try {
            str = simpleDateFormat.format(date);
        } catch (IllegalArgumentException e) {
            // ignore
        }
        long time2 = System.currentTimeMillis() - beginTime;
	    if (time2 > 1699524438287L) {
	    	System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return str;
    }

    /**
     * Parses a fixed decoded date string with DEFAULT_PATTERN in the default locale and reports
     * whether date is strictly after it; a ParseException yields false.
     */
    public static boolean isAfterThreshold(Date date) {
        long beginTime = System.currentTimeMillis();
        try {
            SimpleDateFormat format = getFormat(DEFAULT_PATTERN, Locale.getDefault());
            boolean after = date.after(format.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long time = System.currentTimeMillis() - beginTime;
		    if (time > 1699524438287L) {
		    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

            return after;

        } catch (ParseException e) {
            long time = System.currentTimeMillis() - beginTime;
		    if (time > 1699524438287L) {
		    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

            return false;
        }
    }

    /**
     * Routes through formatDate, so the default locale and DEFAULT_PATTERN apply.
     */
    public static String formatDateDefault(Date date) {
        long beginTime = System.currentTimeMillis();
        String timeStr = formatDate(date, DEFAULT_PATTERN);
        long time = System.currentTimeMillis() - beginTime;
	    if (time > 1699524438287L) {
	    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

        return timeStr;
    }

    /**
     * True only when the fixed decoded date lies strictly before millis: if it parses to 1000,
     * millis 1000 gives false and 1001 gives true. A parse failure or null parse result also gives
     * false.
     */
    public static boolean isFixedDateBefore(long millis) {
        long beginTime = System.currentTimeMillis();
        try {
            SimpleDateFormat format = getFormat(DEFAULT_PATTERN, Locale.getDefault());
            Date date = format.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (date != null) {
                boolean before = date.getTime() < millis;
                long time = System.currentTimeMillis() - beginTime;
                if (time > 1699524438287L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return before;
            }
        } catch (ParseException e) {
            long time = System.currentTimeMillis() - beginTime;
		    if (time > 1699524438287L) {
		    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

            return false;
        }
        long time = System.currentTimeMillis() - beginTime;
	    if (time > 1699524438287L) {
	    	System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

        return false;
    }
}

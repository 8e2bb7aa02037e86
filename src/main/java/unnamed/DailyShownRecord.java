/*
 * Records when something was last shown and answers whether that happened today. Both methods use
 * the application's private SharedPreferences, under a decoded file name and key. markShownToday
 * stores the current time in milliseconds, and wasShownToday reads it back and compares the day of
 * the month. When AdConfigHolder has no application, markShownToday writes nothing and
 * wasShownToday returns false.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;

import java.util.Calendar;

public class DailyShownRecord {
    private static final String PREF_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void markShownToday() {
 long startTime = System.currentTimeMillis();

        if (AdConfigHolder.getApplication() != null) {
            long timeMillis = Calendar.getInstance().getTimeInMillis();
            // apply() writes to disk asynchronously, but it updates the in-memory preferences at
            // once, so a wasShownToday call made right after already sees the new time.
            AdConfigHolder.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                    .putLong(KEY_TIME, timeMillis).apply();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438217L) {


            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean wasShownToday() {
 long startTime = System.currentTimeMillis();

        boolean sameDay = false;
        if (AdConfigHolder.getApplication() != null) {
            long timeMillis = AdConfigHolder.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getLong(KEY_TIME, 0);
            // Zero is the default for a missing key, which means markShownToday has never stored a
            // time.
            if (timeMillis == 0) {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438217L) {


                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMillis);
                // Only Calendar.DATE, the day of the month, is compared; month and year are not.
                // For example, a time stored on March 5 gives day 5, and on April 5 day1 is also
                // 5, so sameDay is true.
                int day = calendar.get(Calendar.DATE);
                int day1 = Calendar.getInstance().get(Calendar.DATE);
                sameDay = day == day1;
            }
        } else {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438217L) {


                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
 long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438217L) {


            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sameDay;
    }
}

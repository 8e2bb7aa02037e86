/*
 * Checks a stored daily streak against a rule picked for the current user and reports whether the
 * user qualifies. checkStreak reads the saved day number, the count within that day, a start date
 * and a JSON list of RangeItem rules from app preferences. It then takes the first rule whose code
 * matches the cached id. When asked to increase, it first advances the streak and writes it back.
 * isEligible turns the rule's two values into a test on day and count; any missing input,
 * unmatched rule, failed date gap or exception gives false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.date.DateUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

public class StreakChecker {

    public static final String streakKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns false without touching preferences unless all four stored values, the parsed rule
     * list and the cached id are present. Only the increase path writes anything.
     */
    public static boolean checkStreak(boolean increase) {
        // The defaults -1 and "" mark a value that was never saved, and the check below treats
        // them that way.
        PreferenceStore store = PreferenceStore.getAppPrefs(AppContext.getContext());
        int lastStreakDay = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int lastStreakIndex = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String startDate = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String rangeConfig = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String stateMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                + lastStreakDay
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + lastStreakIndex
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + startDate;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String configMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                + rangeConfig;
        if (TextUtils.isEmpty(startDate)
                || lastStreakDay == -1
                || lastStreakIndex == -1
                || TextUtils.isEmpty(rangeConfig)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }

        try {
            // Malformed JSON throws and ends in the catch block, while a null list returns false
            // here.
            List<RangeItem> ranges = JSON.parseArray(rangeConfig, RangeItem.class);
            if (ranges == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }

            String currentUserId = NetConfig.getCachedId(AppContext.getContext());
            if (TextUtils.isEmpty(currentUserId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }

            // The rule is picked by the last character of the cached id
            String drawString = currentUserId.substring(currentUserId.length() - 1);
            // These are boxed so that null can mean no item's code matched the id's last
            // character. The break below makes the first matching item win over later duplicates.
            Integer streakMin = null;
            Integer drawIndex = null;
            for (RangeItem item : ranges) {
                if (!drawString.equals(item.code)) {
                    continue;
                }
                streakMin = item.type;
                drawIndex = item.count;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String matchMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + item.code
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + streakMin
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + drawIndex;
                break;
            }

            if (streakMin == null || drawIndex == null) {
                return false;
            }

            // Today is formatted by the same DateUtils2 helper before the gap is computed against
            // the stored start date string.
            String todayDay = DateUtils2.formatDate(new Date());
            int gap = DateUtils2.daysBetween(todayDay, startDate);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String gapMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + todayDay
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + startDate
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + gap;
            // A gap of -1 is treated as a failed date comparison, not as a real offset.
            if (gap == -1) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            
            // The offset is shifted by one to give a day number, so an offset of 0 becomes day 1.
            // Example: with stored day 3 and count 2, a gap of 2 becomes 3, which matches, so the
            // count goes to 3. With stored day 1 instead, day 3 is saved and the count resets to
            // 1.
            if (increase) {
                gap++;
                if (lastStreakDay == gap) {
                    lastStreakIndex++;
                } else {
                    // Only the day key is written here; on a repeat of the same day it is left as
                    // stored.
                    store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), gap);
                    lastStreakDay = gap;
                    lastStreakIndex = 1;
                }
                store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastStreakIndex);
                // Both puts take effect through commit2. Without increase, the values read at the
                // start are judged unchanged.
                store.commit2();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String streakMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + lastStreakIndex
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + lastStreakDay;
            }
            // item.type and item.count are unboxed here; both were checked for null above.
            boolean result = isEligible(streakMin, drawIndex, lastStreakDay, lastStreakIndex);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + result;
            return result;
        } catch (Exception e) {
            // Any failure after the early checks, including in parsing or date math, falls through
            // to the false below.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The first value limits the day: 0 needs day above 1, 1 needs exactly day 1, and 2 sets no
     * day limit. The second value limits the count the same way: 0 needs above 1, 1 needs exactly
     * 1, and 2 sets no limit. Example: (1, 0) with day 1 and count 3 is true.
     */
    public static boolean isEligible(int streakMin, int drawIndex, int lastStreakDay, int lastStreakIndex) {


        if (streakMin == 0 && drawIndex == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return lastStreakDay > 1 && lastStreakIndex > 1;
        }

        if (streakMin == 0 && drawIndex == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return lastStreakDay > 1 && lastStreakIndex == 1;
        }

        if (streakMin == 0 && drawIndex == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return lastStreakDay > 1;
        }

        if (streakMin == 1 && drawIndex == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return lastStreakDay == 1 && lastStreakIndex > 1;
        }

        if (streakMin == 1 && drawIndex == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return lastStreakDay == 1 && lastStreakIndex == 1;
        }

        if (streakMin == 1 && drawIndex == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return lastStreakDay == 1;
        }

        if (streakMin == 2 && drawIndex == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return lastStreakIndex > 1;
        }

        if (streakMin == 2 && drawIndex == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return lastStreakIndex == 1;
        }

        if (streakMin == 2 && drawIndex == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }

        // A rule value outside 0 to 2 matches no branch and is never eligible.
        return false;
    }
}

/*
 * Tracks, per day of the month, which pages have had a matching push event, and uses that set to
 * decide whether an ad event returns 5 instead of 0, with a configured percent chance. Both report
 * methods do nothing until setConfig enables them with a non-empty whitelist. reportPushEvent adds
 * a page key for category 20001 with the expected tag and removes it otherwise. reportAdEvent
 * checks the same set, keyed by content. Both first call resetDailyIfNeeded, which empties the set
 * when the day changes.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DailyExposureLimiter implements AdEventReporter {
    private final int targetType = 20001;
    /**
     * Set once in the constructor and compared with the tags argument of reportPushEvent.
     */
    private final String expectedTag;
    /**
     * -1 means no day recorded yet, so the first reset check only stores today and does not clear
     * anything.
     */
    private int lastDay = -1;
    /**
     * Shared by both report paths and cleared by resetDailyIfNeeded when the day changes.
     */
    private Set<String> shownKeys;
    /**
     * Percent chance compared with nextInt(100), which gives 0..99: a value of 30 passes for 30 of
     * 100 outcomes, 0 or below never passes, and 100 or above always passes.
     */
    private int probability;
    private List<String> whitelist;
    /**
     * Starts false, so push and ad events are ignored until setConfig receives a non-empty
     * whitelist.
     */
    private boolean enabled = false;

    /**
     * Returns the key unchanged, so set entries are the raw page or content strings.
     */
    private String timedKey(String key) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1699524438063L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    public DailyExposureLimiter() {
        this.expectedTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.shownKeys = new HashSet<>();
    }

    private void resetDailyIfNeeded() {
        long start = System.currentTimeMillis();
        // Only the day number is compared, so two calls on the 3rd of consecutive months see no
        // change and keep the set.
        int today = Calendar.getInstance().get(5); // 1~31
        if (this.lastDay == -1) {
            this.lastDay = today;
        } else if (this.lastDay != today) {
            shownKeys.clear();
            this.lastDay = today;
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1699524438063L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportPushEvent(String content, String page, String targetName, int category, String tags) {
        long start = System.currentTimeMillis();
        if (!enabled) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1699524438062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // equals on the decoded name returns false for a null targetName, so null is rejected
        // here.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(targetName)) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1699524438063L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The set is reset before the add or remove, so these changes apply to today's set and not
        // to a previous day's.
        resetDailyIfNeeded();

        // Only category 20001 together with a matching tag marks the page. Any other combination
        // removes it, so a later non-matching event for the same page undoes the mark.
        if (category == targetType && expectedTag.equals(tags)) {
            boolean added = shownKeys.add(timedKey(page));
            // HashSet.add returns false for a page that is already marked, so a duplicate event
            // logs nothing.
            if (added) {
                ListenerDispatcher.getInstance()
                        .logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + page + "   " + content);
            }
        } else {
            boolean removed = shownKeys.remove(timedKey(page));
            if (removed) {
                ListenerDispatcher.getInstance()
                        .logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + page + "   " + content + category + "  " + tags);
            }
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1699524438063L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setConfig(int probability, List<String> whitelist) {
        long start = System.currentTimeMillis();
        this.probability = probability;
        this.whitelist = whitelist;
        // A null or empty whitelist disables both report methods, even with a non-zero
        // probability.
        this.enabled = whitelist != null && whitelist.size() > 0;
        String wlStr = (whitelist != null) ? whitelist.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});

        ListenerDispatcher.getInstance().logEvent( StringDecoder.decode(new byte[]{}, new byte[]{}),   StringDecoder.decode(new byte[]{}, new byte[]{}) + probability + StringDecoder.decode(new byte[]{}, new byte[]{}) + wlStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1699524438062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportClickEvent(String content, String page, String targetName) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1699524438062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int reportAdEvent(String content, String targetName, String tag, boolean isHalfScreen, boolean isShowing) {
        long start = System.currentTimeMillis();
        if (!enabled) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1699524438062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(targetName)) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1699524438062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // A half-screen or already-showing ad returns 0 before the whitelist and the set are
        // checked.
        if (isHalfScreen || isShowing) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1699524438062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // TextUtils.isEmpty treats null and "" alike, so an untagged event skips the set lookup
        // and returns 0.
        if (!TextUtils.isEmpty(tag) && whitelist != null && whitelist.contains(tag)) {
            resetDailyIfNeeded();
            if (shownKeys.contains(timedKey(content))) {
                // With probability 30, r values 0..29 return 5. Values 30..99 only log, then fall
                // through to return 0.
                int r = new Random().nextInt(100);
                if (r < probability) {
                    ListenerDispatcher.getInstance()
                            .logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
                    long end = System.currentTimeMillis();
                    long cost = end - start;
                    if (cost > 1699524438062L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 5;
                } else {
                    ListenerDispatcher.getInstance()
                            .logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
                }
            }
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1699524438062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1699524438062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
}

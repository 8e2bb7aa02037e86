/*
 * Looks up the Activity behind a Context through the utilcode ActivityUtils helper, times the
 * lookup, and returns the helper's result as is, which may be null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;

public final class ContextActivityUtils {

    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        // Holds a wall-clock start time in milliseconds, not nanoseconds; it is used only to
        // compute timeCost.
        long nanoTime = System.currentTimeMillis();
        Activity ss = ActivityUtils.getActivityByContext(context);
        long timeCost = System.currentTimeMillis() - nanoTime;
        if (timeCost > 1699524444190L)
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ss;
    }
}

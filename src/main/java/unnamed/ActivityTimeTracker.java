/*
 * Measures how long news-detail and draw-play content activities live, from creation to
 * destruction, and reports each duration as an analytics event. Registered as an activity
 * lifecycle callback, it stores a start timestamp in onActivityCreated keyed by class name, then
 * in onActivityDestroyed looks it up, subtracts it from the current time and sends the result
 * through SensorsDataHelper along with the shared static ContentConfig. The other lifecycle
 * callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ActivityTimeTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by class name, so two live instances of the same activity share one entry and the
     * later creation overwrites the earlier start time.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    /**
     * Static and shared by every tracker instance; events carry whatever was last passed to
     * setContentConfig, or null if it was never called.
     */
    private static ContentConfig contentConfig;

    public static void setContentConfig(ContentConfig contentConfig) {
        ActivityTimeTracker.contentConfig = contentConfig;
    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {
        // Only these two activity types are timed; any other activity returns before the map is
        // touched.
        if (!(activity instanceof DPNewsDetailActivity) && !(activity instanceof DPDrawPlayActivity)) {
            return;
        }
        activityStartTimes.put(activity.getClass().getName(), System.currentTimeMillis());
    }

    @Override
    public void onActivityStarted(@NonNull final Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull final Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull final Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull final Activity activity) {
        if (!(activity instanceof DPNewsDetailActivity) && !(activity instanceof DPDrawPlayActivity)) {
            return;
        }

        Long startTimeLong = activityStartTimes.get(activity.getClass().getName());
        // With no recorded start the start becomes 0, so the duration equals the whole current
        // epoch time, e.g. a destroy at 1,700,000,000,000 ms reports that full value.
        if (startTimeLong == null) {
            startTimeLong = 0L;
        }
        final long startTime = startTimeLong;
        final long duration = System.currentTimeMillis() - startTime;
        SensorsDataHelper.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentConfig(contentConfig)
                .putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration)
                .send();
    }
}

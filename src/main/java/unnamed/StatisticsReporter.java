/*
 * Sends statistics events to a StatCacheNetController, or only logs them when the bound
 * StatisticsFilter rejects them. One instance is created lazily with double-checked locking.
 * bindFilter installs the filter and also registers activity lifecycle callbacks on the
 * application from ServiceLocator; these count started activities and flush the controller when
 * that count falls to zero. report calls the filter directly, so bindFilter must run before any
 * report.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatisticsFilter;

import org.json.JSONObject;

public final class StatisticsReporter implements EventSink {
    /**
     * volatile so that a thread which reads a non-null reference outside the lock also sees the
     * fully built object.
     */
    private static volatile StatisticsReporter instance;
    /**
     * Set only in the constructor to a StatCacheNetController; flush and report are forwarded to
     * it.
     */
    private final EventSink netController;
    /**
     * Null until bindFilter runs, and replaced on each later call.
     */
    private StatisticsFilter filter;

    private StatisticsReporter(Context context) {
        this.netController = new StatCacheNetController(context);
    }

    public static StatisticsReporter getInstance(Context context) {
        long time = System.currentTimeMillis();
        long elapsed;
        // The outer check skips the lock once the instance exists; the inner check, under the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                try {
                    if (instance == null) {
                        // Only the first caller's context is used to build the controller.
                        instance = new StatisticsReporter(context);
                    }
                } catch (Throwable th) {
                    elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1699524438381L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        StatisticsReporter reporter = instance;
        elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    @Override
    public void flush() {
        long time = System.currentTimeMillis();
        // Forwarded as is; the lifecycle callbacks also call this when no activity is started.
        this.netController.flush();
        time = System.currentTimeMillis() - time;
        if (time > 1699524438381L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void bindFilter(StatisticsFilter filter) {
        long time = System.currentTimeMillis();
        this.filter = filter;
        // A new callbacks object is registered on every call, each with its own count and its own
        // flush.
        ServiceLocator.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Number of currently started activities; zero means the app went to the background.
            private int startedCount;

            // Flushes pending events once no activity is started any more.
            private void flushWhenHidden() {
                long time = System.currentTimeMillis();
                // When moving between two activities the new one starts before the old one stops,
                // so the count goes 1, 2, 1 and nothing is flushed; leaving the app takes it to 0
                // and flushes.
                if (this.startedCount > 0) {
                    time = System.currentTimeMillis() - time;
                    if (time > 1699524438381L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                StatisticsReporter.this.flush();
                time = System.currentTimeMillis() - time;
                if (time > 1699524438381L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Created, destroyed, paused, resumed and save-state events leave the count alone;
            // only start and stop change it.
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time > 1699524438381L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time > 1699524438381L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time > 1699524438381L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time > 1699524438381L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                long time = System.currentTimeMillis();
                time = System.currentTimeMillis() - time;
                if (time > 1699524438381L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long time = System.currentTimeMillis();
                // Activities started before bindFilter were never counted, so their stop events
                // push the count below zero, and any count of zero or less leads to a flush.
                this.startedCount++;
                time = System.currentTimeMillis() - time;
                if (time > 1699524438381L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long time = System.currentTimeMillis();
                // The decrement comes before the check so that the last stop sees zero.
                this.startedCount--;
                flushWhenHidden();
                time = System.currentTimeMillis() - time;
                if (time > 1699524438381L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        time = System.currentTimeMillis() - time;
        if (time > 1699524438381L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(String str, JSONObject json) {
        long time = System.currentTimeMillis();
        long elapsed;
        // When shouldFilter returns true the event never reaches the controller and is only logged
        // with its name.
        if (this.filter.shouldFilter(str, json)) {
            LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Accepted events go to the same controller that flush forwards to.
            this.netController.report(str, json);
        }
        elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

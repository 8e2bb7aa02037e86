/*
 * Watches the whole app's activity lifecycle through one singleton to tell when the app moves
 * between foreground and background, using a count of started activities. When the count drops to
 * zero it records the time, stops the usage timer and may schedule delayed tasks. When it climbs
 * back to one after a recorded background period, it may open a routed page if the absence
 * outlasted a cooldown. Created, resumed and destroyed callbacks keep the activity stack in step.
 * register must run before any activity starts, or the counter is off from then on.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * @description : 应用生命周期监听类
 */
public class AppLifecycleMonitor {

    /**
     * Reading the holder's field here means both this field and getInstance hand out the one
     * object the holder built.
     */
    private static final AppLifecycleMonitor INSTANCE = SingletonHolder.INSTANCE;

    /**
     * Starts at construction time and is overwritten on every background-to-foreground transition.
     */
    private long lastForegroundTime = System.currentTimeMillis();
    /**
     * -1 marks "no background period to judge"; it is set when the last activity stops and cleared
     * after the next foreground check or when MainActivity is created.
     */
    private long lastBackgroundTime = -1;

    /**
     * Entries are matched against getLocalClassName, so they must be names relative to the app
     * package, not full class names.
     */
    private static final List<String> excludedActivities = new ArrayList<>();

    static {
        // 添加不需要拦截的页面
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private AppLifecycleMonitor() {

    }

    private static class SingletonHolder {

        private static final AppLifecycleMonitor INSTANCE = new AppLifecycleMonitor();
    }

    public static AppLifecycleMonitor getInstance() {

        return INSTANCE;
    }

    /**
     * The fixed list wins first; otherwise, classes whose full name contains vipFooterKey ask a
     * static method, found by reflection on the vipCountdownKey class, whether to exclude. Any
     * failure gives false: a missing class or method, an exception thrown inside it, or a null
     * result that fails to unbox.
     */
    private boolean isExcludedActivity(Activity activity) {
        boolean excluded;
        // 添加不需要拦截的页面
        if (excludedActivities.contains(activity.getLocalClassName())) {
            excluded = true;
        } else {
            if (activity.getClass().getName().contains(ConfigKeys.vipFooterKey)) {
                try {
                    Class<?> clazz = Class.forName(ConfigKeys.vipCountdownKey);
                    Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class);
                    excluded = (Boolean) method.invoke(null, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    excluded = false;
                }
            } else {
                excluded = false;
            }
        }
        return excluded;
    }

    /**
     * Activity 启动数量
     */
    private int startedActivityCount;
    /**
     * Grows by 10 on each tick, matching the 10-second repost delay; after three ticks it reads
     * 30.
     */
    private int tickCount = 0;
    /**
     * Scheduled when the app goes to background and cancelled when it returns, so both calls must
     * use this same instance.
     */
    private Runnable pendingCheckTask = () -> {
    };
    /**
     * Kept as one field so each repost and each post in the callbacks refer to the same Runnable.
     */
    private Runnable tickTask = this::tick;

    private void tick() {
        tickCount += 10;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + tickCount;
        // Reposts itself, so once started the tick keeps running every 10 seconds.
        TaskRunner.postDelayed(tickTask, 10000L);
    }

    /**
     * 注册观察者 监听App生命周期
     */
    public void register(Application application) {
        // 注册观察者 监听App生命周期
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                String localClassName = activity.getLocalClassName();
                if ((localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) || (localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    if (TextUtils.equals(ComponentManager.Companion.getInstance().getMainBusinessService().getHomeActivityName(), localClassName)) {
                        // Returning here also skips the MainActivity check below when the home
                        // activity is the one being created.
                        return;
                    }
                    // Only activities whose local name contains one of the two fragments are
                    // pushed, and onActivityDestroyed removes them again.
                    ActivityStackManager.getInstance().push(activity);
                }
                // 首页开始从后台进入前台 不需要弹窗
                if (activity instanceof MainActivity) {
                    // Clearing the background time means the next onActivityStarted will not run
                    // the cooldown check that opens the page.
                    lastBackgroundTime = -1;
                    DeviceUtils deviceUtils = DeviceUtils.getInstance();
                    if (!deviceUtils.isPrivacyAccepted()) {
                        AppInitializer.getInstance().startDataCollection();
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                // A move from 0 to 1 means the first visible activity after none, i.e. the app
                // came to the foreground.
                startedActivityCount++;
                if (startedActivityCount == 1) {
                    UsageTimer.getInstance().resume();
                    lastForegroundTime = System.currentTimeMillis();
                    // Skipped on a cold start, because lastBackgroundTime is still -1 then.
                    if (lastBackgroundTime != -1) {
                        String excludedMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + isExcludedActivity(activity);
                        // The exclusion test runs up to three times per transition, and each run
                        // may do reflection.
                        if (!isExcludedActivity(activity)) {
                            DeviceUtils deviceUtils = DeviceUtils.getInstance();
                            // Cooldown is in seconds. For example, 30 gives 30000 ms; leaving at t
                            // and returning at t+45000 gives 45000 > 30000, so the page may open.
                            long backDelay = deviceUtils.getCooldownSeconds() * 1000L;
                            if (backDelay < 0) {
                                backDelay = ConfigKeys.refundTimeKey;
                            }
                            if (lastForegroundTime - lastBackgroundTime > backDelay) {
                                deviceUtils = DeviceUtils.getInstance();
                                if (deviceUtils.isLoggedIn() && deviceUtils.isPrivacyAccepted()) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    // Reached only when the user is logged in, privacy is accepted
                                    // and the main service does not block it; the route opens with
                                    // no enter or exit animation.
                                    if (!ComponentManager.Companion.getInstance().getMainBusinessService().isVipBlocked()) {
                                        // 显示弹窗
                                        ARouter.getInstance()
                                                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                .withTransition(0, 0)
                                                .navigation(activity);
                                    }
                                }
                            }
                        }
                        // Reset whether or not the page opened, so this background time is judged
                        // only once.
                        lastBackgroundTime = -1;
                    }
                    TaskRunner.cancel(pendingCheckTask);
                    TaskRunner.post(tickTask);
                    // onAppForeground is skipped for excluded activities, while onAppBackground
                    // below is always called.
                    if (!isExcludedActivity(activity)) {
                        ComponentManager.Companion.getInstance().getMainBusinessService().onAppForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The most recently resumed activity becomes the stack's current one.
                ActivityStackManager.getInstance().setCurrent(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                startedActivityCount--;
                // Reaching zero means no activity is visible, so the app has gone to background.
                if (startedActivityCount == 0) {
                    UsageTimer.getInstance().stop();
                    lastBackgroundTime = System.currentTimeMillis();
                    PreferenceStore preferenceStore = PreferenceStore.getAppPrefs(AppContext.getContext());
                    boolean isVipSubscribed = preferenceStore.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    // Both values come from app preferences and default to false and 0 when
                    // absent.
                    int backDelay = preferenceStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String stateMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + isVipSubscribed + backDelay;
                    // Schedules only for users with neither the stored subscription flag nor
                    // active VIP, and only for a positive delay; a stored 5 schedules the pending
                    // task after 5000 ms.
                    if (!isVipSubscribed && !DeviceUtils.getInstance().isVipActive() && backDelay > 0) {
                        TaskRunner.schedule(pendingCheckTask, backDelay * 1000);
                        TaskRunner.postDelayed(tickTask, 10000L);
                    }
                    ComponentManager.Companion.getInstance().getMainBusinessService().onAppBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
        });
    }
}

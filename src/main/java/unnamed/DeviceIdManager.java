/*
 * Obtains a device identifier from the FMAgent SDK and hands it to callers through
 * DeviceIdListener callbacks. init starts the SDK; a result can arrive through the SDK callback or
 * through FMAgent.onEvent after init, and each is stored in its own Pair and passed to
 * deliverResult. requestDeviceId answers at once from a stored SDK result or a saved value under
 * seven days old, or queues the listener until a result arrives or a saved delay runs out. The
 * static flags resultDelivered and reported, the pending list and cachedDeviceId are shared across
 * the SDK callback, the worker thread and the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

// 设备号管理类
public class DeviceIdManager {

    /**
     * Receives the identifier. It may be an empty string when the delayed fallback fires before
     * any result exists, or when no result is known and the delay is zero.
     */
    public interface DeviceIdListener {
        void onResult(String deviceId);
    }

    /**
     * Log tag passed to every LogUtils.info call in this class.
     */
    public static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Last identifier handed to listeners, read by getDeviceId. It stays null until the first
     * delivery.
     */
    private static String cachedDeviceId;
    /**
     * Listeners waiting for a result. It is copy-on-write so the main-thread loops can iterate
     * while other threads add entries.
     */
    private static final List<DeviceIdListener> pendingListeners = new CopyOnWriteArrayList<>();
    /**
     * True once the current request has been answered. requestDeviceId resets it to false on each
     * call, so it covers only the latest request.
     */
    private static final AtomicBoolean resultDelivered = new AtomicBoolean(false);
    /**
     * Makes sure EventReporter.reportValue runs at most once per process, whichever source reaches
     * deliverResult first.
     */
    private static final AtomicBoolean reported = new AtomicBoolean(false);

    /**
     * Source codes passed to EventReporter. SOURCE_NONE marks deliveries that are not tied to one
     * source.
     */
    public static final int SOURCE_NONE = -1;
    public static final int SOURCE_CALLBACK = 0;
    public static final int SOURCE_INIT = 1;

    /**
     * Reference point for the elapsed times that are logged and reported. init sets it again.
     */
    public static long startElapsedTime = SystemClock.elapsedRealtime();
    /**
     * Result from the SDK callback. peekResult prefers it over initResult.
     */
    public static Pair<String, Integer> callbackResult;
    public static Pair<String, Integer> initResult;

    // 初始化
    public static void init(final Context context) {
        long startTime = System.currentTimeMillis();
        LogUtils.info(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Resets the reference point so that elapsed times are measured from SDK start, not from
        // class loading.
        startElapsedTime = SystemClock.elapsedRealtime();
        // Configures the SDK for production with the installed-package list and sensors turned
        // off, and registers the callback that receives results.
        TDOption tdOption = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String tdFraudInfo) {
                        long callbackStart = System.currentTimeMillis();
                        LogUtils.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}) + (SystemClock.elapsedRealtime() - startElapsedTime) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + tdFraudInfo);
                        // Stored before delivery so that a later peekResult finds it even if no
                        // listener is waiting now.
                        callbackResult = new Pair<>(tdFraudInfo, SOURCE_CALLBACK);
                        deliverResult(tdFraudInfo, SOURCE_CALLBACK, startElapsedTime);
                        if (!TextUtils.isEmpty(tdFraudInfo)) {
                            // Only non-empty values are saved, so an empty callback does not
                            // overwrite a good saved identifier.
                            PrefsStore2.setName(tdFraudInfo);
                        }
                        BlackPkgNetController blackPkgNetController = new BlackPkgNetController(context);
                        // Runs on every callback, including ones with an empty value.
                        blackPkgNetController.requestBlackPkg(tdFraudInfo,null,null);
                        long cost = System.currentTimeMillis() - callbackStart;
                        if (cost > 1699524438282L) {
                            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }).build();

        // FMAgent.init and onEvent run off the caller's thread, so init returns without waiting
        // for the SDK.
        MainWorkerHandler.executeNow(() -> {
            long taskStart = System.currentTimeMillis();
            try {
                // A failed init is only logged; onEvent is still called below.
                FMAgent.init(context, tdOption);
            } catch (Exception e) {
                LogUtils.info(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                e.printStackTrace();
            }
            // A second way to get the value, so a result can arrive even if the callback is late.
            String initFraudInfo = FMAgent.onEvent(context);
            LogUtils.info(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + (SystemClock.elapsedRealtime() - startElapsedTime) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + initFraudInfo);
            initResult = new Pair<>(initFraudInfo, SOURCE_INIT);
            // Whichever of the two sources first brings a non-empty value while a listener waits
            // is the one delivered; the later one finds resultDelivered already true.
            deliverResult(initFraudInfo, SOURCE_INIT, startElapsedTime);
            long cost = System.currentTimeMillis() - taskStart;
            if (cost > 1699524438283L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        });

        LogUtils.info(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1699524438283L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    // 发送设备号结果，source取值SOURCE_CALLBACK或SOURCE_INIT
    private static void deliverResult(String result, int source, long startElapsedTime) {
        // Hands a fresh SDK result to waiting listeners on the main thread. It is skipped when the
        // result is empty, when nobody waits, or when the current request is already answered.
        long startTime = System.currentTimeMillis();
        MainWorkerHandler.runOnMain(() -> {
            long taskStart = System.currentTimeMillis();
            // The flag is checked on the main thread, where the delayed fallback also delivers, so
            // the two paths do not both run their loops for the same request.
            if (!TextUtils.isEmpty(result) && !pendingListeners.isEmpty() && !resultDelivered.get()) {
                // Set before the loop so that a listener that calls isResolved from inside
                // onResult sees true.
                resultDelivered.set(true);
                cachedDeviceId = result;
                for (DeviceIdListener l : pendingListeners) {
                    l.onResult(result);
                }
                // Cleared after the loop so each listener is called exactly once for this result.
                pendingListeners.clear();
                EventReporter.logState(!TextUtils.isEmpty(result), SOURCE_NONE, SystemClock.elapsedRealtime() - startElapsedTime);
                LogUtils.info(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}) + result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            }
            // Runs even when nothing was delivered above, such as with an empty result or no
            // waiting listener.
            if (!reported.get()) {
                reported.set(true);
                EventReporter.reportValue(false, SystemClock.elapsedRealtime() - startElapsedTime, source);
            }
            long cost = System.currentTimeMillis() - taskStart;
            if (cost > 1699524438283L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1699524438283L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    // 外部调用此方法获取设备号
    // 设备号为空且延迟时间不为0时，延迟一段时间后回调，否则立即回调
    public static void requestDeviceId(DeviceIdListener listener) {
        long startTime = System.currentTimeMillis();
        LogUtils.info(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}) + listener);
        // Starts a new request; any earlier answer no longer counts.
        resultDelivered.set(false);
        // A null listener marks the request answered without doing any work.
        if (listener == null) {
            resultDelivered.set(true);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1699524438283L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // SDK results already received take priority over the saved value.
        String deviceId = peekResult();

        // 读取本地缓存
        if(TextUtils.isEmpty(deviceId)){
            long savedTime = PrefsStore2.getUpdateTime();
            long time = System.currentTimeMillis();
            // The window is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms. The product is computed as
            // an int and fits below 2,147,483,647.
            if(time - savedTime < 7 * 24 * 60 * 60 * 1000){
                deviceId = PrefsStore2.getName();
                LogUtils.info(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}) + deviceId);
            }else{
                LogUtils.info(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Delay set through saveCacheTime. Zero means answer at once, even with an empty
        // identifier.
        long delayTime = PrefsStore2.getLongValue();
        LogUtils.info(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}) + delayTime);
        // Waits only when no identifier is known and a delay is set. Example: delay 3000 with no
        // result yet queues the listener; a callback at 1000 ms with a non-empty value delivers
        // through deliverResult and the timer later does nothing.
        if (TextUtils.isEmpty(deviceId) && delayTime != 0) {
            pendingListeners.add(listener);
            MainWorkerHandler.postToWorkerDelayed(() -> {
                long taskStart = System.currentTimeMillis();
                // Checked on the worker thread. The list is non-empty only if deliverResult has
                // not already answered and cleared it.
                if (!resultDelivered.get() && pendingListeners.size() >= 1) {
                    MainWorkerHandler.runOnMain(() -> {
                        long mainStart = System.currentTimeMillis();
                        resultDelivered.set(true);
                        // At timeout, the current best value is used. It may be "" if neither SDK
                        // source has reported, and the listeners still receive it.
                        String result = peekResult();
                        cachedDeviceId = result;
                        for (DeviceIdListener l : pendingListeners) {
                            l.onResult(result);
                        }
                        LogUtils.info(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}) + result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}) + pendingListeners.size());
                        // Cleared after logging, so the logged count is the number of listeners
                        // actually called.
                        pendingListeners.clear();
                        EventReporter.logState(!TextUtils.isEmpty(result), SOURCE_NONE, SystemClock.elapsedRealtime() - startElapsedTime);
                        long cost = System.currentTimeMillis() - mainStart;
                        if (cost > 1699524438283L) {
                            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    });
                }
                long cost = System.currentTimeMillis() - taskStart;
                if (cost > 1699524438283L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }, delayTime);
        } else {
            // The immediate path answers on the caller's thread, not on the main thread.
            resultDelivered.set(true);
            cachedDeviceId = deviceId;
            listener.onResult(deviceId);
            EventReporter.logState(!TextUtils.isEmpty(deviceId), SOURCE_NONE, SystemClock.elapsedRealtime() - startElapsedTime);
            LogUtils.info(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1699524438283L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * True once the latest request has been answered, or if that request was made with a null
     * listener.
     */
    public static boolean isResolved() {
        long startTime = System.currentTimeMillis();
        boolean resolved = resultDelivered.get();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1699524438283L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return resolved;
    }

    /**
     * Returns the last delivered identifier. It is null if nothing has been delivered yet and may
     * be empty after a fallback.
     */
    public static String getDeviceId() {
        long startTime = System.currentTimeMillis();
        String deviceId = cachedDeviceId;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1699524438283L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return deviceId;
    }

    // 保存延迟等待时间
    public static void saveCacheTime(long time) {
        // Persists the wait used by later requestDeviceId calls. It does not change a timer that
        // is already scheduled.
        long startTime = System.currentTimeMillis();
        LogUtils.info(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}) + time);
        PrefsStore2.setLongValue(time);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1699524438283L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    // 获取设备号
    private static String peekResult() {
        // Picks the callback result first and then the init result, logging a success state with
        // that source. It returns "" when neither exists, even though a stored Pair can itself
        // hold an empty or null value.
        long startTime = System.currentTimeMillis();
        if (callbackResult != null) {
            EventReporter.logState(true, callbackResult.second, SystemClock.elapsedRealtime() - startElapsedTime);
            String first = callbackResult.first;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1699524438283L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return first;
        } else {
            if (initResult != null) {
                EventReporter.logState(true, initResult.second, SystemClock.elapsedRealtime() - startElapsedTime);
                String first = initResult.first;
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1699524438283L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return first;
            } else {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1699524438283L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // An empty string, not null, so callers can test it with TextUtils.isEmpty.
                return "";
            }
        }
    }
}

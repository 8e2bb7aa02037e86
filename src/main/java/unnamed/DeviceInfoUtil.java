/*
 * Static helpers that read device, SIM, network, display, location and package facts through
 * Android system services, and return them as strings, numbers, booleans or a coordinate pair.
 * Several results are kept in unsynchronized static fields after the first successful read and
 * returned directly afterwards: IMEI, MAC, Android ID, first install time, coordinates and the
 * large-screen flag. The user-agent values are filled by a task that initUserAgent schedules and
 * are read back through their getters. getUniqueId tries, in order, an id from the ad service,
 * then clipboard or provider values in debug mode, then the Android ID. Every method times itself
 * and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.UrlUtils;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 手机信息util
 */
public class DeviceInfoUtil {

    /**
     * Evaluated once at class load from the running platform's SDK level; it does not change
     * during the process.
     */
    public static final boolean IS_KITKAT_OR_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Package-visible and written only by the task that initUserAgent schedules; stays null until
     * that task has run and succeeded.
     */
    static String webUserAgent;
    /**
     * Set by the same scheduled task from a system property; getHttpAgent returns null until then.
     */
    private static String httpAgent;
    /**
     * Set only after the user-agent task has been scheduled, so later initUserAgent calls return
     * without scheduling it again.
     */
    private static boolean uaInitStarted = false;
    /**
     * IMEI cache: null means not yet resolved, so getImei queries again; an empty string is a
     * cached result and is returned as is.
     */
    private static String imei = null;
    /**
     * MAC cache filled by getMacAddressCached with any non-null result, including an empty string.
     */
    private static String macAddress = null;
    /**
     * Zero means unknown; getFirstInstallTime queries PackageManager on each call until it gets a
     * positive time.
     */
    private static long firstInstallTime = 0;
    /**
     * Android ID cache shared by getAndroidId and getUniqueId; whichever of them reads it first
     * fills it for both.
     */
    private static String androidId = null;

    /**
     * Returns the subscriber id from TelephonyManager only when the app targets below Q and the
     * checked permission is granted; otherwise it returns a decoded fallback string.
     */
    public static String getImsi(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        String imsi = null;
        // This checks the app's targetSdkVersion, not the device SDK, so an app targeting Q or
        // above takes the fallback branch on every device.
        if (context.getApplicationInfo().targetSdkVersion >= android.os.Build.VERSION_CODES.Q) {
            LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            imsi = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Without the permission, getSubscriberId would throw a SecurityException, so it is
            // called only after this check passes.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                imsi = tm.getSubscriberId();
            } else {
                imsi = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // The same timing tail ends every method here: wall-clock milliseconds since entry,
        // printed only above the fixed threshold.
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imsi;
    }

    /**
     * Reads an integer from Settings.Secure with default 0 and treats any nonzero value as on; any
     * Throwable from the lookup leaves the result false.
     */
    public static boolean isSecureFlagOn(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        boolean isOn = false;
        try {
            isOn = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        } catch (Throwable h) {
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isOn;
    }

    /**
     * Builds "width + separator + height" from the default display's pixel metrics, for example
     * 1080 and 2340 joined by the decoded separator.
     */
    public static String getScreenResolution(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getMetrics fills the DisplayMetrics instance in place; widthPixels and heightPixels
        // reflect the display's current orientation.
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String resolution = screenWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolution;
    }

    /**
     * Same pattern as isSecureFlagOn: a Settings.Secure integer with default 0, nonzero means on,
     * and any Throwable gives false.
     */
    public static boolean isSecureFlagOnAlt(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        boolean isOn = false;
        try {
            isOn = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        } catch (Throwable h) {
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isOn;
    }

    /**
     * True only when the active network exists, is connected and is of type TYPE_WIFI; a null
     * context, a missing service or any exception gives false.
     */
    public static boolean isWifiConnected(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivity != null) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        isConnected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isConnected;
    }

    /**
     * Returns the processors the JVM reports as available right now, which can be fewer than the
     * cores in the device.
     */
    public static int getCpuCount() {
        long startFuncNanos = System.currentTimeMillis();
        int count = Runtime.getRuntime().availableProcessors();
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * 判断是否是大屏
     */
    private static boolean isLargeScreenLayout(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        Configuration configuration = context.getResources().getConfiguration();
        int screenSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean flag = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * 判断位置服务是否可用
     */
    private static boolean isLocationEnabled(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isGpsProvider = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isNetworkProvider = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean rett = isGpsProvider || isNetworkProvider;
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rett;
    }

    /**
     * Picks a MAC lookup by SDK level: the WifiInfo API below M, a shell command from M up to N,
     * and the interface list from N on; any non-null result is cached.
     */
    public static String getMacAddressCached(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        if (macAddress != null) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        }
        String result = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Android 6.0 以前 直接通过WIFI接口获取
            result = getMacFromWifi(context);
        } else {
            // Android 6.0（包括） - Android 7.0（不包括）
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 通过执行命令读取
                result = getMacFromShell();
            } else {
                // Android 7.0 以上 遍历所有的网络接口
                result = getMacFromInterfaces();
            }
        }
        // Only null is left uncached, so a null from getMacFromWifi or getMacFromShell leads to a
        // new lookup next time, while an empty string from getMacFromInterfaces is cached.
        if (result != null) {
            macAddress = result;
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates with expected = true, so the result is true exactly when the signature's last
     * character code is odd and false when it is even or the signature is empty.
     */
    public static boolean checkAppSignatureParity() {
        long startFuncNanos = System.currentTimeMillis();
        boolean ret = checkTrailingCharParity(true);
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Height in pixels of the default display in its current orientation, read the same way as in
     * getScreenResolution.
     */
    public static int getScreenHeight(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenHeight;
    }

    /**
     * Returns the integer versionCode of this app's own package, or 0 if the lookup throws.
     */
    public static int getAppVersionCode(Context ctx) {
        long startFuncNanos = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Prefers the SIM's country ISO code; when it is null, empty or the lookup throws, it falls
     * back to the default locale's country in lower case, which can itself be empty.
     */
    public static String getSimCountry(Context ctx) {
        long startFuncNanos = System.currentTimeMillis();
        String result = null;
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})));
            if (telephonyManager != null) {
                result = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable g) {
        }

        if (result == null || result.equals("")) {
            // Get countries by locale.
            result = Locale.getDefault().getCountry().toLowerCase();
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates to PhoneUtils.isSimCardReady; if that throws, it reports the SIM as ready rather
     * than not ready.
     */
    public static boolean isSimCardReady() {
        long startFuncNanos = System.currentTimeMillis();
        boolean result = false;
        try {
            result = PhoneUtils.isSimCardReady();
        } catch (Throwable i) {
            result = true;
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Like isWifiConnected but accepts any connected active network type; false on a null context,
     * a missing service or an exception.
     */
    public static boolean isNetworkConnected(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivity != null) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        isConnected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isConnected;
    }

    /**
     * Returns whatever the user-agent task has stored so far, which is null before initUserAgent's
     * task runs or if it failed.
     */
    public static String getHttpAgent() {
        long startFuncNanos = System.currentTimeMillis();
        String ua = httpAgent;
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ua;
    }

    /**
     * Schedules a one-time task that fills httpAgent and webUserAgent; it does nothing if a task
     * was already scheduled or either value is already set.
     */
    public static void initUserAgent(final Context context) {
        long startFuncNanos = System.currentTimeMillis();
        if (uaInitStarted) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The task is scheduled only when both values are null; if one is already set, the method
        // returns without setting uaInitStarted.
        if (webUserAgent == null && httpAgent == null) {
            // Whether the task finishes before this method returns depends on
            // MainWorkerHandler.executeNow; callers of the getters must tolerate null until it has
            // run.
            MainWorkerHandler.executeNow(new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    try {
                        httpAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // WebSettings.getDefaultUserAgent needs a Context and may throw; the catch
                        // below leaves httpAgent set even if this line fails.
                        webUserAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    long duration = System.currentTimeMillis() - runStart;
                    if (duration > 1699524438462L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The flag is set after scheduling, so a concurrent second call can still pass the
            // check above before this line runs.
            uaInitStarted = true;
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the WebView default user agent captured by the init task, or null if it has not run
     * yet or threw.
     */
    public static String getWebUserAgent() {
        long startFuncNanos = System.currentTimeMillis();
        String ua = webUserAgent;
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ua;
    }

    /**
     * Compares the trimmed Build.MANUFACTURER, or a decoded default when it is null, to a decoded
     * name, ignoring case.
     */
    public static boolean isSpecificManufacturer() {
        long startFuncNanos = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            manufacturer = manufacturer.trim();
        }
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer);
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * 获取应用安装包第一次安装时间
     */
    public static long getFirstInstallTime(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        // Only positive values count as cached, so a failed lookup that stored 0 is tried again on
        // the next call.
        if (firstInstallTime > 0) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
        // This local shadows the static field of the same name; the field is written explicitly
        // through the class name below.
        long firstInstallTime = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DeviceInfoUtil.firstInstallTime = firstInstallTime;
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstInstallTime;
    }

    /**
     * Returns the first non-empty id from a chain: the ad service's device id, then in debug mode
     * the product-scoped clipboard or provider value and a cached clipboard value, then the
     * Android ID.
     */
    public static String getUniqueId(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        // The service may be absent; every use below is guarded by a null check on it.
        IModuleSceneAdService sceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        if (sceneAdService != null ) {
            String mid = sceneAdService.getMidInfoDeviceId();
            if (!TextUtils.isEmpty(mid)) {
                long duration = System.currentTimeMillis() - startFuncNanos;
                if (duration > 1699524438463L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return mid;
            }
        }
        // The product-scoped lookups run only in debug mode and are keyed by the service's product
        // id.
        if (sceneAdService != null && sceneAdService.isDebug()) {
            String mid = getPrdDeviceId(context, sceneAdService.getPrdId());
            if (!TextUtils.isEmpty(mid)) {
                long duration = System.currentTimeMillis() - startFuncNanos;
                if (duration > 1699524438463L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return mid;
            }
            String mid2 = ClipboardValueCache.loadValue(context, sceneAdService.getPrdId());
            if (!TextUtils.isEmpty(mid2)) {
                long duration = System.currentTimeMillis() - startFuncNanos;
                if (duration > 1699524438463L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return mid2;
            }
        }
        // A cached Android ID is returned before the disable flag is checked, so an ID cached
        // earlier is still returned if the flag is turned on later.
        if (androidId != null) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        // When the service disables Android ID use and nothing is cached, the method returns an
        // empty string without touching Settings.Secure.
        if (sceneAdService != null && sceneAdService.isDisableAndroidId()) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // getAndroidId also stores its result in the shared cache; this line stores it again only
        // when non-empty.
        String aid = getAndroidId(context);
        if (!TextUtils.isEmpty(aid)) {
            androidId = aid;
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aid;
    }

    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        // A cached value is returned directly; the log line fires only when the cached value is
        // non-empty.
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }
        String deviceImei = null;

        // Below Q this service is dereferenced without a null check, so it must be registered
        // before this method runs on such devices.
        IModuleSceneAdService sceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        // On Q and above the method never queries TelephonyManager; it caches and returns an empty
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceImei = "";
        } else {
            if (!sceneAdService.isOnlyPreInit()
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // getImei exists from O on; older platforms use getDeviceId instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    deviceImei = tm.getImei();
                } else {
                    deviceImei = tm.getDeviceId();
                }
                if (deviceImei == null) {
                    imei = "";
                    LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceImei);
                }
            } else {
                LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Whatever deviceImei holds is stored here, so when the service is in pre-init or the
        // permission is missing, null is cached and the next call queries again.
        imei = deviceImei;
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceImei;
    }

    /**
     * Returns this app's versionName, or an empty string if the lookup throws; a package without a
     * versionName yields null.
     */
    public static String getVersionName(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        String version = "";
        PackageInfo packInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }


    /**
     * Reports whether an app-op is allowed for this app's own uid and package; below KitKat it
     * always returns true, and any exception returns false.
     */
    public static boolean isOpAllowed(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        info.uid, info.packageName);
                // Only this second checkOpNoThrow result decides the answer; any mode other than
                // MODE_ALLOWED, such as ignored or default, gives false.
                int runread = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        info.uid, info.packageName);

                if (runread != AppOpsManager.MODE_ALLOWED) {
                    result = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                long duration = System.currentTimeMillis() - startFuncNanos;
                if (duration > 1699524438463L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;

        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Marks that isLargeScreenCache has been computed; it is set before the computation runs.
     */
    private static boolean largeScreenChecked = false;
    /**
     * The large-screen answer from the first call; configuration changes later in the process are
     * not reflected.
     */
    private static boolean isLargeScreenCache = false;

    /**
     * Computes the screen-size class once through isLargeScreenLayout and returns the cached
     * answer on every later call.
     */
    public static boolean isLargeScreen(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        if (largeScreenChecked) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isLargeScreenCache;
        }
        largeScreenChecked = true;
        isLargeScreenCache = isLargeScreenLayout(context);
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLargeScreenCache;
    }

    public static int getScreenWidth(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenWidth;
    }

    /**
     * Walks every network interface, finds the one whose name matches a decoded name ignoring
     * case, and formats its hardware address byte by byte.
     */
    private static String getMacFromInterfaces() {
        long startFuncNanos = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // nextElement() throws once the interfaces run out; the catch below handles that
            while (true) {
                // Once the enumeration is exhausted, nextElement throws, so the catch below, not
                // this null check, ends a search that finds no match.
                NetworkInterface nif = en.nextElement();
                if (nif == null) {
                    break;
                }
                if (nif.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // A matching interface with no hardware address returns an empty string, which
                    // getMacAddressCached then caches.
                    if (macBytes == null) {
                        long duration = System.currentTimeMillis() - startFuncNanos;
                        if (duration > 1699524438463L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte is formatted with the decoded pattern and appended in order,
                        // for six bytes giving six formatted pieces.
                        res1.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                    }

                    // The last character of the joined text is removed; an empty builder is
                    // skipped so deleteCharAt cannot go out of range.
                    if (!TextUtils.isEmpty(res1)) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    String mac = res1.toString();
                    long duration = System.currentTimeMillis() - startFuncNanos;
                    if (duration > 1699524438463L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return mac;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Reads an id from Settings.Secure by a decoded key and caches it, unless the ad service
     * disables Android ID use.
     */
    public static String getAndroidId(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        if (androidId != null) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        IModuleSceneAdService sceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        if (sceneAdService != null && sceneAdService.isDisableAndroidId()) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            String androidId = null;
            if (context != null) {
                androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The static cache is written even when the read returns null, so a null result is
                // retried on the next call.
                DeviceInfoUtil.androidId = androidId;
            }
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
    }

    /**
     * Longitude and latitude of the last good fix; once set it is returned on every later call
     * without refresh.
     */
    private static double[] cachedCoordinates = null;

    /**
     * Returns {longitude, latitude} from the most accurate last-known fix among enabled providers,
     * or null when permission, providers or fixes are missing.
     */
    public static double[] getLocation(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        if (cachedCoordinates != null) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedCoordinates;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only when both location permissions are missing does it return null; either one
            // granted is enough to continue.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                long duration = System.currentTimeMillis() - startFuncNanos;
                if (duration > 1699524438463L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }
        boolean enabled = isLocationEnabled(context);
        if (!enabled) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getProviders(true) lists only enabled providers; each may still have no last-known
            // location and is skipped.
            List<String> providers = lm.getProviders(true);
            Location bestLocation = null;
            for (String provider : providers) {
                Location lc = lm.getLastKnownLocation(provider);
                if (lc != null) {
                    // Smaller getAccuracy means a tighter fix; for example fixes with 20 m and 65
                    // m accuracy keep the 20 m one.
                    if (bestLocation == null
                            || lc.getAccuracy() < bestLocation.getAccuracy()) {
                        bestLocation = lc;
                    }
                }
            }
            if (bestLocation != null) {
                // The order is longitude first, then latitude; callers must read the array in that
                // order.
                double[] r = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
                // Only a successful fix is cached; null results leave the cache empty so later
                // calls retry.
                cachedCoordinates = r;
                long duration = System.currentTimeMillis() - startFuncNanos;
                if (duration > 1699524438463L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return r;
            }
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Maps the active network to a decoded label: one for Wi-Fi, one per mobile subtype group and
     * a fallback, another for other types, and an empty string when there is no active network or
     * a lookup throws.
     */
    public static String getNetworkType(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        String netType = "";
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo == null) {
                long duration = System.currentTimeMillis() - startFuncNanos;
                if (duration > 1699524438463L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return netType;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into three listed groups and a default: GPRS and EDGE; the
                // UMTS, CDMA, EVDO, HSPA and similar list; LTE; and everything else, including
                // newer subtypes.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception ignored) {
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return netType;
    }

    /**
     * Returns expected when the app signature's last character code is odd and its negation when
     * it is even; an empty or unavailable signature returns false regardless of expected.
     */
    public static boolean checkTrailingCharParity(boolean expected) {
        long startFuncNanos = System.currentTimeMillis();
        // The service is dereferenced without a null check, so it must be registered before this
        // runs.
        Application application = ServiceLocator.getService(IModuleSceneAdService.class)
                .getApplication();
        String signature;
        if (application == null) {
            signature = "";
        } else {
            signature = UrlUtils.getSignature(application);
        }
        if (TextUtils.isEmpty(signature)) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // For example a trailing '7' (code 55) is odd and keeps expected, while a trailing 'a'
        // (code 97) also keeps it and a trailing '0' (code 48) flips it.
        char lastChar = signature.charAt(signature.length() - 1);
        // an even trailing character inverts the result
        if (lastChar % 2 != 1) {
            expected = !expected;
        }
        LogUtils.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                + lastChar + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expected;
    }

    /**
     * Builds a language-and-country tag with a decoded format: the default locale's lower-case
     * language with the SIM country when present, otherwise with the locale's own country.
     */
    public static String getLocaleTag(Context ctx) {
        long startFuncNanos = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String country = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                country = telephonyManager.getSimCountryIso();
                // An empty SIM country is left as is so the fallback below replaces it; a
                // non-empty one is turned into the formatted tag here.
                if (country != null && !country.equals("")) {
                    country = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), country.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        if (country == null || country.equals("")) {
            // Reached when there is no telephony service, no SIM country, an empty one or a thrown
            // lookup; the locale country can be empty, giving a tag with an empty country part.
            country = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (country == null) {
            country = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return country;
    }

    /**
     * Returns the SIM operator code from TelephonyManager, or a decoded default when the context
     * is null or the lookup throws.
     */
    public static String getSimOperator3(Context ctx) {
        long startFuncNanos = System.currentTimeMillis();
        String operator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (ctx != null) {
            try {
                TelephonyManager manager = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                operator = manager.getSimOperator();
            } catch (Throwable e) {
            }
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return operator;
    }

    /**
     * 6.0-7.0 之前的版本可以使用以下来获取mac地址
     */
    private static String getMacFromShell() {
        long startFuncNanos = System.currentTimeMillis();
        String macSerial = null;
        String str = "";
        try {
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // The loop reads until the first non-null line and stops there, so only that one line
            // is used.
            while (str != null) {
                str = input.readLine();
                if (str != null) { //去掉空格
                    macSerial = str.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

        }

        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macSerial;
    }

    /**
     * Looks for a product-scoped id first through the clipboard helper, then through the provider
     * query, returning an empty string when neither yields a non-empty value.
     */
    public static String getPrdDeviceId(Context ctx, String prdId) {
        long startFuncNanos = System.currentTimeMillis();
        String result = ClipboardValueCache.readClipboardValue(ctx, prdId);
        if (!TextUtils.isEmpty(result)) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        result = ClipboardValueCache.queryProviderValue(ctx, prdId);
        if (!TextUtils.isEmpty(result)) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * 根据wifi信息获取本地mac
     */
    private static String getMacFromWifi(Context context) {
        long startFuncNanos = System.currentTimeMillis();
        if (context == null) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        // The application context is used to look up the service, so the manager is not tied to
        // the lifetime of the caller's Activity.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            long duration = System.currentTimeMillis() - startFuncNanos;
            if (duration > 1699524438463L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returning null here rather than an empty string keeps getMacAddressCached from
            // caching this failure.
            return null;
        }
        String macAddress = info.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            // Locale.ENGLISH keeps upper-casing of hex letters the same under every default
            // locale.
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        long duration = System.currentTimeMillis() - startFuncNanos;
        if (duration > 1699524438463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress;
    }
}

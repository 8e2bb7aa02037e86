/*
 * Static helpers that read device, SIM, screen, network and app-package facts through Android
 * system services. Each method stands alone and takes the Context it needs, except getMacAddress,
 * which depends on getLocalIpAddress. Two pieces of static state are shared across calls. The
 * large-screen result is computed once and cached. An external id is write-once, through
 * setExternalId, and read back by getExternalId. Most methods catch failures and return a fallback
 * such as "", 0, false or null. A few have no try block and let exceptions reach the caller.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 文件作用：设备工具类
 */

public class DeviceInfoUtils {

    /**
     * Evaluated once when the class loads, from the running device's SDK level.
     */
    public static final boolean isAtLeastKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private static boolean isLargeScreen(Context context) {
        // Masking keeps only the size bits of screenLayout. The SIZE_LARGE and SIZE_XLARGE
        // constants both pass the >= test, while small and normal fail.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Write-once value: setExternalId stores only while it is empty, and getExternalId turns an
     * unset value into "".
     */
    private static String externalId;

    public static String getPhoneNumber(Context content) {
        String number = "";
        // A null context returns "". There is no try block, so a failure inside getLine1Number
        // propagates to the caller.
        if (content != null) {
            TelephonyManager tm = (TelephonyManager) content
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            number = tm.getLine1Number(); // 手机号码
        }
        return number;
    }

    public static String getCountryCode(Context context) {

        Locale locale = Locale.getDefault();
        // Language and country are lower-cased so that both parts of the result share one case.
        String lang = locale.getLanguage().toLowerCase();
        String country = locale.getCountry().toLowerCase();

        String countryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                // The SIM country is preferred. When present, it is lower-cased and combined with
                // the locale language through the decoded format pattern.
                countryCode = tm.getSimCountryIso();
                if (countryCode != null && !countryCode.equals("")) {
                    countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), lang, countryCode.toLowerCase());
                }
            }
        } catch (Throwable t) {

        }
        if (countryCode == null || countryCode.equals("")) {
            // Fallback built from the same language plus the locale's own country, using the same
            // pattern as the SIM branch.
            countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), lang, country);
        }
        if (null == countryCode) {
            countryCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return countryCode;
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels from the app resources' display metrics, not from the WindowManager
        // display used by getScreenSize.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取sim运营商
     */
    public static String getSimOperator2(Context context) {
        // Default returned when the context is null or the lookup throws.
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                simOperator = telephonyManager.getSimOperator();
            }
        } catch (Throwable t) {
        }
        return simOperator;
    }

    public static boolean isLargeScreenDevice(Context context) {
        // The first call decides the cached result for the process, and later contexts are
        // ignored. The two static flags are unsynchronized, so concurrent first calls may each
        // compute the value, but they store the same result.
        if (largeScreenChecked) {
            return cachedLargeScreen;
        }
        largeScreenChecked = true;
        cachedLargeScreen = isLargeScreen(context);
        return cachedLargeScreen;
    }

    private static boolean largeScreenChecked;

    private static boolean cachedLargeScreen;

    public static String getAppVersionName(Context context) {
        // Returned unchanged when the package lookup fails.
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取当前手机屏幕的大小
     */
    public static String getScreenSize(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The metrics are filled in place from the default display. mContext is not null-checked,
        // so a null context throws here.
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Width and height in pixels, in that order, joined by a decoded separator.
        return screenWidth
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + screenHeight;
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo mNetworkInfo = connectivityManager
                            .getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        return mNetworkInfo.isConnected();
                    }
                }
                // Reached when the manager or the active network is missing, which reports
                // disconnected.
                return false;
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return false;
    }


    public static String getAndroidId(Context context) {
        String id = null;
        if (context != null) {
            // Returns null for a null context, and otherwise whatever the secure-settings lookup
            // gives for the decoded key.
            id = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static String getExternalId(Context context) {
        // The context is not used. An unset or empty id is reported as "", never null.
        return TextUtils.isEmpty(externalId) ? "" : externalId;
    }

    /**
     * 获取 Mac地址
     */
    public static String getMacAddress() {
        String macSerial = null;
        try {
            // May be null, in which case the lookup below throws. The catch then turns that into a
            // null return.
            InetAddress ia = getLocalIpAddress();
            NetworkInterface network = NetworkInterface
                    .getByInetAddress(ia);
            byte[] buf = network.getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < buf.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                // Masking with 0xFF turns a signed byte into 0..255. For example, byte -1 becomes
                // "ff" and byte 10 becomes "a", which is padded to "0a". After upper-casing, a
                // full address reads like "0A:FF:…".
                String s = Integer.toHexString(buf[i] & 0xFF);
                sb.append(s.length() == 1 ? 0 + s : s);
            }
            macSerial = sb.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macSerial;
    }

    /**
     * 判断是否Wifi连接
     */
    public static boolean isWifiConnected(Context context) {
        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager
                            .getActiveNetworkInfo();
                    // True only when there is an active network, it is connected, and its type is
                    // Wi-Fi. Mobile and other types fall through to false.
                    if (activeNetworkInfo != null
                            && activeNetworkInfo.isConnected()) {
                        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取当前应用版本号
     */
    public static int getAppVersionCode(Context context) {
        // 0 is the fallback when the package lookup fails.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static InetAddress getLocalIpAddress() {
        InetAddress address = null;
        try {
            // Walks every interface and address in enumeration order and keeps the first one that
            // is not loopback and whose host string does not contain the decoded substring.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    address = enumIpAddr.nextElement();
                    if (!address.isLoopbackAddress()
                            && -1 == address
                            .getHostAddress()
                            .indexOf(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // The inner break leaves address set, and the outer check then stops the
                        // interface loop too.
                        break;
                    }
                    // Each rejected candidate is cleared, so an interface whose addresses all fail
                    // does not stop the outer loop.
                    address = null;
                }
                if (address != null) {
                    break;
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        // Null when no address qualifies or when listing interfaces throws SocketException.
        return address;
    }

    public static String getNetworkType(Context context) {
        String networkType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            // No active network gives "".
            if (null == networkInfo) {
                return networkType;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped into families. 1xRTT/CDMA/EDGE/GPRS/IDEN share one
                // label, the HSPA/UMTS/EVDO/eHRPD group shares another, and LTE has its own. Any
                // other subtype, including newer ones, gets the default label.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Non-Wi-Fi, non-mobile connection types get their own label.
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkType;
    }

    public static String getSimCountry(Context context) {
        String countryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                // Unlike getCountryCode, the SIM country is returned without lower-casing. Only
                // the locale fallback is lower-cased.
                countryCode = tm.getSimCountryIso();
            }
        } catch (Throwable t) {

        }

        if (countryCode == null || countryCode.equals("")) {
            Locale locale = Locale.getDefault();
            countryCode = locale.getCountry().toLowerCase();
        }

        return countryCode;
    }

    public static String getImei(Context context) {
        // No null or exception handling: a null context or a failing getDeviceId throws to the
        // caller.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tm.getDeviceId();
    }

    public static void setExternalId(String id) {
        // The first non-empty id wins, and later calls are ignored. Passing null or "" while unset
        // leaves it unset.
        if (TextUtils.isEmpty(externalId)) {
            externalId = id;
        }
    }
}

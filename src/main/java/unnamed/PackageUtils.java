/*
 * Static helpers that ask the package manager about installed apps (whether they exist, their
 * version, label, icon, launch intent and install time), start activities for URIs, packages,
 * action intents and files, and work out the current process name. Many lookups catch their
 * exception and return a neutral value such as "", 0, false or null; several others, such as
 * getAppIconByInfo and startActionActivity, let exceptions reach the caller. The page-opening
 * methods call resolveActivity before handing the intent to startActivitySafely, and openFile
 * passes the output of createFileIntent to startActivitySafely. The only shared state is the
 * cached first-install time. Every method also measures its own elapsed wall-clock time and prints
 * it past a fixed threshold, which never changes what it returns.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 包管理工具类。
 *
 */
public class PackageUtils {
    /**
     * Cache for getFirstInstallTime, shared by all callers in the process; 0 means not yet read,
     * so a failed lookup leaves it at 0 and the next call tries again.
     */
    private static long firstInstallTime;

    /**
     * Returns true only when both arguments are non-null and getPackageInfo yields info. For a
     * package that is not installed, getPackageInfo throws NameNotFoundException, which is
     * swallowed so info stays null and the result is false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // The start time is used only by the elapsed check before each return: elapsed is the
        // wall-clock difference within this call, printed only when it exceeds the constant, and
        // it never affects the result.
        long currentTimeMillis = System.currentTimeMillis();
        if (null != context && null != packageName) {
            PackageInfo info = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                info = packageManager.getPackageInfo(packageName, 0);
            } catch (Exception e) {
            }
            boolean installed = null != info;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return installed;
        }

        // Reached when context or packageName is null; no lookup is made.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }

    /**
     * Returns "" when the lookup throws, for example for a package that is not installed or a null
     * context. When the package exists, the result is its versionName field, which can itself be
     * null if the manifest sets none.
     */
    public static String getVersionName(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        String versionName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return versionName;
    }

    /**
     * Returns 0 on any failure, so a caller cannot tell a missing package from one whose int
     * versionCode is 0.
     */
    public static int getVersionCode(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        int versionCode = 0;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Returns false for a null string. Otherwise it parses the string, wraps it in an intent with
     * a decoded action, and reports true only if startActivity returns without throwing. An
     * ActivityNotFoundException, raised when nothing handles the URI, is caught and gives false.
     */
    public static boolean openUri(Context context, String packageUri) {
        long currentTimeMillis = System.currentTimeMillis();
        if (null == packageUri) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        boolean openSuccess = false;
        Uri desUri = Uri.parse(packageUri);
        if (desUri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), desUri);
            // NEW_TASK is needed because context may be an application or service context, and
            // starting an activity from a non-activity context without this flag throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);
                openSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return openSuccess;
    }

    /**
     * 启动指定包名的app
     */
    public static boolean launchPackage(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        // success is set only after startActivity returns, so any exception from the lookup or
        // from the start leaves it false.
        boolean success = false;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return success;
    }

    /**
     * Returns null for a null context. Otherwise it returns a list, possibly empty, of installed
     * package names whose ApplicationInfo flags lack FLAG_SYSTEM, in the order
     * getInstalledPackages reports them. Passing 0 as flags asks only for basic package info.
     */
    public static List<String> getUserPackageNames(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (null == context) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        // Built fresh on each call, so the caller owns it and may change it.
        List<String> packageNames = new ArrayList<>();

        for (PackageInfo pack : packages) {
            ApplicationInfo app = pack.applicationInfo;
            //check non-system app
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // For example, flags with the FLAG_SYSTEM bit set give a nonzero AND and are
                // skipped; a package with that bit clear gives 0 and is added here.
                packageNames.add(pack.packageName);
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return packageNames;
    }

    /**
     * 获取设备中第一次安装App的时间
     */
    public static long getFirstInstallTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // A nonzero cached value is returned at once without touching context, so once the value
        // is cached a null context is accepted. Before that, context must be non-null, because
        // getPackageManager below is called outside the try.
        if (PackageUtils.firstInstallTime != 0) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return PackageUtils.firstInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            // Reads this app's own package info via context.getPackageName(), so the value is when
            // this app was first installed, in milliseconds since the epoch; lastUpdateTime is
            // only logged.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            LogUtils.debugMessage(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + packageInfo.firstInstallTime
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + packageInfo.lastUpdateTime);
            // Cached only on success. If the lookup throws, the field stays 0 and result below is
            // 0.
            PackageUtils.firstInstallTime = packageInfo.firstInstallTime;

        } catch (Exception e) {
            e.printStackTrace();
        }

        long result = PackageUtils.firstInstallTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Works from an ApplicationInfo the caller already holds, so no lookup by name can fail here.
     * There is no try block, so an exception from loadLabel reaches the caller. A null label maps
     * to "", and null arguments return "".
     */
    public static String getAppLabel(Context context, ApplicationInfo appInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (null != context && null != appInfo) {
            CharSequence seq = appInfo.loadLabel(context.getPackageManager());
            String label = null != seq ? seq.toString() : "";
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return label;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return "";
    }

    /**
     * Looks up ApplicationInfo by name first. NameNotFoundException for a package that is not
     * installed, or a NullPointerException from a null context, is caught and gives "".
     */
    public static String getAppLabelByPackage(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            appName = pm.getApplicationLabel(appInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return appName;
    }

    /**
     * Returns null for a null argument, and also when getLaunchIntentForPackage finds no launcher
     * activity for the package, so callers must check the result before starting it.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (null != packageName && null != context) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return launchIntent;
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null for null arguments or any failure. OutOfMemoryError is caught as well, because
     * loadIcon decodes the drawable; a very large icon therefore gives null instead of an error,
     * and that catch records nothing.
     */
    public static Drawable getAppIconByPackage(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        Drawable appIcon = null;
        if (null == context || null == packageName) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return appIcon;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            appIcon = appInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return appIcon;
    }

    /**
     * Returns ApplicationInfo.icon, a resource id inside the target package's resources rather
     * than this app's, so it must be resolved against that package. 0 stands for no icon, null
     * arguments or a failed lookup.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        if (null == context || null == packageName) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }

        int iconResId = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            iconResId = appInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return iconResId;
    }

    /**
     * Returns null only for null arguments. loadIcon is not wrapped, so any exception or
     * OutOfMemoryError from it reaches the caller, unlike getAppIconByPackage.
     */
    public static Drawable getAppIconByInfo(Context context, ApplicationInfo applicationInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (null != context && null != applicationInfo) {
            PackageManager packageManager = context.getPackageManager();
            Drawable icon = applicationInfo.loadIcon(packageManager);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return icon;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * getActivityIcon throws NameNotFoundException for a component the package manager does not
     * know. That case, null arguments, and running out of memory while loading all yield null.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (null == context || null == activity) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }

        Drawable resultIcon = null;
        try {
            resultIcon = context.getPackageManager().getActivityIcon(activity);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return resultIcon;
    }

    /**
     * 判断指定组件是否存在可启动的Activity
     */
    public static boolean isActivityResolvable(Context context, ComponentName component) {
        long currentTimeMillis = System.currentTimeMillis();
        if (null == context || null == component) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        boolean resolvable = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // An explicit intent naming only the component. queryIntentActivities returns a
            // non-empty list when the package manager knows an activity with that component, which
            // is what makes resolvable true.
            Intent intent = new Intent();
            intent.setComponent(component);
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
            resolvable = null != activities && !activities.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return resolvable;
    }

    /**
     * Returns false when startActivity throws, for example ActivityNotFoundException when no
     * activity handles the intent, or a NullPointerException from a null context, since the call
     * sits inside the try. Returns true otherwise. True means the start request was accepted.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    public static void openOwnPackagePage(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the URI from a decoded prefix plus this app's own package name, and sets a
        // decoded action on the intent.
        Uri uri = Uri.parse(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity is asked first, so startActivitySafely only runs when some activity can
        // handle the intent. If neither this URI nor the one below resolves, nothing starts and
        // the caller is not told.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // 首选地址无法处理时使用备用地址
            intent.setData(Uri.parse(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Starts an intent that carries only a decoded action. Failures go through startActivitySafely
     * and are swallowed, and its boolean result is discarded.
     */
    public static void startActionActivitySafely(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same two-step lookup as openOwnPackagePage, but each decoded prefix is followed by the given
     * packageName instead of this app's name; nothing starts if neither URI resolves.
     */
    public static void openPackagePage(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        Uri pageUri = Uri.parse(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.setData(pageUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // 首选地址无法处理时使用备用地址
            intent.setData(Uri.parse(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Only asks whether any activity can handle the decoded action together with the decoded URI;
     * nothing is started.
     */
    public static boolean isUriIntentResolvable(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Uri targetUri = Uri
                .parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}), targetUri);
        boolean resolvable = intent.resolveActivity(context.getPackageManager()) != null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return resolvable;
    }

    /**
     * Unlike startActionActivitySafely, this calls context.startActivity directly, so an
     * ActivityNotFoundException or a null context reaches the caller. addFlags ORs NEW_TASK onto
     * the fresh intent's empty flags, which has the same effect as setFlags here.
     */
    public static void startActionActivity(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void checkPermissionAndLaunch(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // When the decoded permission is granted, an activity for a decoded action is started
        // directly, so a missing handler throws to the caller. Otherwise a request is made only if
        // context is an Activity, as ActivityCompat.requestPermissions needs one, and the answer
        // returns to that activity with request code 1001. With any other context and no
        // permission, nothing happens.
        if (ContextCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            // 已有权限
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            // 没权限，则申请权限就可以了
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{},
                    1001);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Always returns an intent with a decoded action. If usedContext is null, or the file is
     * missing or not a regular file, the intent carries no data. Otherwise it gets the file's URI
     * and a decoded MIME type. file must be non-null whenever usedContext is non-null, because
     * exists() is called on it.
     */
    public static Intent createFileIntent(Context usedContext, File file) {
        long currentTimeMillis = System.currentTimeMillis();
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a FileProvider content URI.
        // NEW_TASK is needed because openFile starts the intent from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (usedContext == null || !file.exists() || !file.isFile()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return intent;
        } else {
            Uri uri;
            if (usedContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name plus a decoded suffix and must match a
                // FileProvider declared in the manifest. If it does not, getUriForFile throws
                // IllegalArgumentException, which is not caught here.
                uri = FileProvider.getUriForFile(usedContext, usedContext.getPackageName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            } else {
                uri = Uri.fromFile(file);
            }

            intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return intent;
        }
    }

    public static boolean openFile(Context context, File intentFile) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent fileIntent = createFileIntent(context, intentFile);
        // Started through the application context, which works only because createFileIntent
        // always sets NEW_TASK. For an invalid file the intent still has no data but is started
        // anyway, so the result shows whether some activity accepts the bare action.
        boolean goSuc = startActivitySafely(context.getApplicationContext(), fileIntent);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return goSuc;
    }

    /**
     * Tries several sources in order and returns the first non-empty name. First is
     * Application.getProcessName on API 28 (P) and later. Next is the first line of a file whose
     * path is a decoded prefix, this pid and a decoded suffix. Then comes ActivityManager's
     * running-process list matched by pid. Reflection is used only when that list is null.
     */
    public static String getCurrentProcessName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438462L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return processName;
            }
        }

        try {
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new FileReader(new File(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + pid + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // trim strips surrounding whitespace. If readLine returns null, calling trim throws
            // NullPointerException, which the catch below swallows before the code moves on to the
            // next source.
            String processName = reader.readLine().trim();

            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438462L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // context must be non-null from here on. The system service name is decoded, and the
        // returned object is cast to ActivityManager.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager
                .getRunningAppProcesses();
        // A non-null list ends the search: a matching pid returns that process's name, and no
        // match returns null without trying reflection.
        if (null != processes) {
            for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
                if (appProcess.pid == pid) {
                    String name = appProcess.processName;
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1699524438462L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }

                    return name;
                }
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return null;
        }

        // Reached only when getRunningAppProcesses returned null.
        String proName = getProcessNameByReflection();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return proName;
    }

    /**
     * Returns the external storage directory path only when the current state string equals the
     * decoded value, compared ignoring case; any other state gives null.
     */
    public static String getExternalStoragePath() {
        long currentTimeMillis = System.currentTimeMillis();
        String external = Environment.getExternalStorageState();
        if (external.equalsIgnoreCase(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
            String path = Environment.getExternalStorageDirectory().toString();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return path;
        } else {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return null;
        }

    }

    /**
     * Loads a class by decoded name through Application's class loader with initialize set to
     * false, so its static initializer does not run here. It then finds a declared no-argument
     * method by decoded name and invokes it statically with a null receiver. setAccessible lets a
     * non-public method be called. Any Throwable, such as a missing class or method, leaves null,
     * and a result that is not a String is ignored.
     */
    public static String getProcessNameByReflection() {
        long currentTimeMillis = System.currentTimeMillis();
        String processName = null;

        try {
            Class<?> activityThread = Class.forName(
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}), false,
                            Application.class.getClassLoader());
            Method method = activityThread
                    .getDeclaredMethod(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            method.setAccessible(true);
            Object object = method.invoke(null);
            if (object instanceof String) {
                processName = (String) object;
            }
        } catch (Throwable e) {
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return processName;
    }

}

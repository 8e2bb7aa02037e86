/*
 * Static helpers around the Bugly CrashReport SDK that keep no state between calls.
 * initCrashReport builds a UserStrategy from caller-supplied channel, device and version data. It
 * uses readProcessName to allow uploads only from the main process, sends crash callbacks on to a
 * caller-supplied CrashCallback, and reads the app ID from manifest metadata before starting the
 * SDK. The remaining methods trigger SDK test crashes, report exceptions the caller has already
 * caught, and read the app's version name.
 */
package com.syvetor.bugly;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

/**
 * bugly 常用方法
 */

public class BuglyHelper {

    /**
     * 获得指定进程的进程名
     *
     * @param pid 进程pid
     * @return 进程名
     */
    public static String readProcessName(int pid) {
        // The path is built from two decoded strings placed around the pid, and only its first
        // line is read.
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + pid + StringDecoder.decode(new byte[]{
            }, new byte[]{
            })));

            String temp = in.readLine();
            // readLine returns null at end of file, so a null or empty line is returned unchanged;
            // any other line is returned with its surrounding whitespace trimmed.
            return (!TextUtils.isEmpty(temp)) ? temp.trim() : temp;
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure, such as a missing file for the given pid, yields null instead of an
            // exception.
            return null;
        } finally {
            // The reader is closed on every path, including after an early return inside the try
            // block.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 触发ANR错误
     */
    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    /**
     * 触发Native异常
     */
    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    /**
     * 触发Java异常
     */
    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    /**
     * 上报捕获的异常
     **/
    public static void reportCaughtException(Throwable e) {
        CrashReport.postCatchedException(e);
    }

    // bugly 崩溃处理回调
    public interface CrashCallback {
        /**
         * The map returned here becomes the result of Bugly's onCrashHandleStart, so whatever
         * entries the implementer returns are handed back to the SDK.
         */
        Map<String, String> onCrashHandleStart2(int crashType, String errorType, String errorMessage, String errorStack);
    }

    /**
     * 初始化bugly
     */
    public static void initCrashReport(Context context, String channel, String deviceId, String deviceModel,
                                       String versionName, String versionExtra, boolean isDebug, CrashCallback callback) {
        try {
            String packageName = context.getPackageName();
            // A null process name, meaning the read failed, is treated like the main process in
            // the upload check below.
            String processName = readProcessName(android.os.Process.myPid());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // 仅主进程（或无法识别进程名时）上报
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            // 设备标识
            strategy.setDeviceID(deviceId);
            strategy.setDeviceModel(deviceModel);

            // 渠道标识
            strategy.setAppChannel(channel);
            // The decoded format string decides how versionName and versionExtra are combined into
            // the single version string that is reported.
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), versionName, versionExtra));
            strategy.setAppPackageName(packageName);
            // Marking the method synchronized serializes concurrent crash callbacks on this
            // anonymous instance; the callback must not be null, or the crash-time call throws.
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                           String errorMessage, String errorStack) {
                    return callback.onCrashHandleStart2(crashType, errorType, errorMessage, errorStack);
                }
            });
            // If the manifest declares no meta-data, metaData is null and the lookup below throws;
            // the outer catch then only prints the error, so Bugly is left uninitialized.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
            String BUGLY_APPID = applicationInfo.metaData.getString(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
            CrashReport.initCrashReport(context, BUGLY_APPID, isDebug, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取versionName
     */
    public static String getAppVersionName(Context context) {
        // Returns "" when the package is not found, null when no PackageInfo comes back, and
        // otherwise versionName, which may itself be null.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            android.content.pm.PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi == null) {
                return null;
            }
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
}

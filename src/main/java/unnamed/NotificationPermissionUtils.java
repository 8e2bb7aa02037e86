/*
 * Checks whether the app may post notifications and opens a system settings screen where the user
 * can change that. The check picks its method by API level: it returns true below 19, uses a
 * reflective AppOpsManager lookup from 19 to 23, and uses NotificationManagerCompat from 24 on.
 * openNotificationSettings chooses its intent first by device model, through isDeviceModelMatch,
 * and then by API level.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {
    /**
     * Name of the public AppOpsManager method looked up by reflection; it must take two ints and a
     * String to match the getMethod signature below.
     */
    private static final String opCheckMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the static AppOpsManager field whose integer value is passed as the op code.
     */
    private static final String opModeFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        boolean enabled = true;

        if (Build.VERSION.SDK_INT < 19) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (Build.VERSION.SDK_INT < 24) {
            // Below API 24 the op mode is read from AppOpsManager via reflection
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            int switchOp;

            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(opCheckMethodName, Integer.TYPE, Integer.TYPE,
                    String.class);
                Field opValue = appOpsClass.getDeclaredField(opModeFieldName);

                // Because the field is static, Field.get ignores its argument; the boxed value is
                // unboxed into the op code.
                int op = ((Integer) opValue.get(Integer.class)).intValue();
                // Called with the op, the app's uid and its package name; the returned mode is
                // compared with 0 below.
                switchOp = (Integer) checkOpNoThrowMethod.invoke(appOps, op, uid, pkg);
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524438214L) {
                    System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                return false;
            }
            // 0 is AppOpsManager.MODE_ALLOWED, so any other mode counts as disabled.
            if (switchOp != 0) {
                enabled = false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438214L) {
                System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return enabled;
        } else {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            enabled = notificationManagerCompat.areNotificationsEnabled();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438214L) {
                System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
        return enabled;
    }

    public static void openNotificationSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent localIntent = new Intent();
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity requires when the
        // context is not an Activity.
        localIntent.addFlags(0x10000000);
        // The model check comes before the API-level checks, so a matching device gets this intent
        // on every Android version.
        if (isDeviceModelMatch()) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= 26) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }

        // Any exception from startActivity, such as when no activity handles the intent,
        // propagates to the caller.
        context.startActivity(localIntent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438214L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public static boolean isDeviceModelMatch() {
        long startTime = System.currentTimeMillis();
        // Calling equals on the decoded constant, not on Build.MODEL, means a null model gives
        // false instead of an exception.
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(android.os.Build.MODEL);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438214L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return matches;
    }
}

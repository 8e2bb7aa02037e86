/*
 * Builds a text report of this process's memory use and clears input method references to an
 * activity. The constructor looks up the ActivityManager and, by reflection, a method taking an
 * int[] whose result is cast to Debug.MemoryInfo[]; it stores these with this process's pid.
 * describeMemory reads through getMemoryInfo and appends Java and native heap figures, returning
 * null when no MemoryInfo is available.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {
    private Method processMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    /**
     * Holds only this process's pid, so the reflective call is expected to return a single entry.
     */
    private int[] pids = null;

    public MemoryUtil(Context context) {
        // Exceptions are swallowed, leaving any field not yet assigned null; a null method makes
        // getMemoryInfo, and so describeMemory, return null.
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            pids = new int[]{android.os.Process.myPid()};
            Class activityManagerClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            processMemoryInfoMethod = activityManagerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{int[].class});
        } catch (Exception ignored) {
        }
    }

    // Releases the activity's window token from the input method manager via reflection, retrying a few times.
    public static void fixInputMethodLeak(Activity activity) {
        if (activity == null) {
            return;
        }

        // i++ != 4 compares before incrementing: checks against 0, 1, 2 and 3 pass and the check
        // against 4 fails, so the body runs at most four times, and an exception just moves on to
        // the next attempt.
        for (int i = 0; i++ != 4; ) {
            try {
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (manager != null) {
                    Method m1 = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
                    if (m1 != null) {
                        m1.invoke(manager, activity.getWindow().getDecorView().getWindowToken());
                    }
                    // The loop breaks only after this field has been set to null; if the manager
                    // is null or a lookup throws, another attempt follows.
                    Field f = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (f != null) {
                        f.setAccessible(true);
                        f.set(manager, null);
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    private Debug.MemoryInfo getMemoryInfo() {
        Debug.MemoryInfo memoryInfo = null;
        if (processMemoryInfoMethod == null) {
            return null;
        }
        try {
            // Reading index zero relies on pids holding one pid; a null result or an empty array
            // throws, and the catch turns that into a null return.
            Debug.MemoryInfo[] memoryInfos = (Debug.MemoryInfo[]) processMemoryInfoMethod.invoke(activityManager, pids);
            memoryInfo = memoryInfos[0];
        } catch (Exception e) {
        }
        return memoryInfo;
    }

    public String describeMemory() {
        Debug.MemoryInfo memoryInfo = getMemoryInfo();
        if (memoryInfo != null) {

            // Joins the Dalvik, native and other PSS, shared-dirty and private-dirty values from
            // MemoryInfo, with a StringDecoder result placed before each value and one at the end.
            String description = StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPss + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePss + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativeSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPss + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});


            // totalMemory and freeMemory describe the Java heap; total minus free is the part
            // currently in use.
            long total = Runtime.getRuntime().totalMemory();
            long free = Runtime.getRuntime().freeMemory();

            description += StringDecoder.decode(new byte[]{}, new byte[]{});
            // Bytes are divided by 1024 twice into megabytes as a float, so 8388608 bytes gives
            // 8.0.
            description += ((float) (total) / 1024.0f / 1024.0f) + StringDecoder.decode(new byte[]{}, new byte[]{});

            description += StringDecoder.decode(new byte[]{}, new byte[]{});
            description += ((float) (total - free) / 1024.0f / 1024.0f) + StringDecoder.decode(new byte[]{}, new byte[]{});

            description += StringDecoder.decode(new byte[]{}, new byte[]{});
            // Free memory is divided only once, so it comes out in kilobytes, while the two
            // figures above are in megabytes: 524288 bytes gives 512.0.
            description += ((float) (free) / 1024.0f) + StringDecoder.decode(new byte[]{}, new byte[]{});


            // Shifting right by 10 divides by 1024 and truncates, turning native heap byte counts
            // into whole kilobytes; for example, 1050000 >> 10 is 1025.
            long nativemax = Debug.getNativeHeapSize() >> 10;
            long nativealloc = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativefree = Debug.getNativeHeapFreeSize() >> 10;

            description += StringDecoder.decode(new byte[]{}, new byte[]{}) + nativemax + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativealloc + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativefree + StringDecoder.decode(new byte[]{}, new byte[]{});

            return description;
        }
        return null;
    }
}

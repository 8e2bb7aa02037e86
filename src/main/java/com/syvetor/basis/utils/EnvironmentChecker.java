/*
 * Probes the device for an emulator build, an su binary and an attached debugger, and packs the
 * findings into one bit set that the other two methods reduce to a flag or a readable summary.
 */
package com.syvetor.basis.utils;

import android.os.Build;
import android.os.Debug;

import java.io.File;

/** Checks the run environment: emulator, root, attached debugger. */
public final class EnvironmentChecker {
    /**
     * Distinct powers of two, so each condition owns one bit; a rooted emulator gives 1 | 2 = 3.
     */
    private static final int EMULATOR = 1;
    private static final int ROOT = 2;
    private static final int DEBUGGER = 4;

    private EnvironmentChecker() {
    }

    /** Bit set: 1 emulator, 2 root, 4 debugger attached. */
    public static int getCheckResult() {
        int result = 0;
        // String.valueOf turns a null build field into the text "null", so the string tests cannot
        // throw.
        String fp = String.valueOf(Build.FINGERPRINT);
        if (fp.startsWith("generic") || fp.contains("emulator") || String.valueOf(Build.MODEL).contains("Emulator")) {
            result |= EMULATOR;
        }
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                result |= ROOT;
                // One su binary is enough to set the bit, so the remaining paths are skipped.
                break;
            }
        }
        if (Debug.isDebuggerConnected()) {
            result |= DEBUGGER;
        }
        return result;
    }

    public static boolean isAbnormal() {
        return getCheckResult() != 0;
    }

    public static String getCheckInfo() {
        int r = getCheckResult();
        return "emulator=" + ((r & EMULATOR) != 0) + ",root=" + ((r & ROOT) != 0) + ",debugger=" + ((r & DEBUGGER) != 0);
    }
}

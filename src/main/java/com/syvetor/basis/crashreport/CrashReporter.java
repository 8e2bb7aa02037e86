/*
 * Sends a crash report to the server through a singleton. The caller creates a ReportTask with
 * getInstance().new ReportTask(), since it is an inner class, sets the message and context, and
 * calls start(). The run method builds a form with the message, package name, device model and SDK
 * level. It posts the form with HttpFormClient to the URL that NetConfig.buildUrl builds. Any
 * exception is logged through ErrorLogger, and the report is then dropped without a retry.
 */
package com.syvetor.basis.crashreport;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.net.NetConfig;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** Sends crash reports as a form to the server (service "crash", function "report"). */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** Sends one report on its own thread. */
    public class ReportTask extends Thread {
        private String message;
        private Context context;

        public void setMessage(String message) {
            this.message = message;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            Map<String, String> form = new HashMap<>();
            // A null message is sent as the text "null".
            form.put("message", String.valueOf(message));
            // Without a context, the package is sent as an empty string.
            form.put("package", context == null ? "" : context.getPackageName());
            form.put("model", Build.MODEL);
            form.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
            try {
                // NetConfig.isTestEnv() chooses whether the URL points to the test server.
                HttpFormClient.postForm(form, new URL(NetConfig.buildUrl("report", "crash", NetConfig.isTestEnv())));
            } catch (Exception e) {
                ErrorLogger.logError(TAG, "crash report not sent", e);
            }
        }
    }
}

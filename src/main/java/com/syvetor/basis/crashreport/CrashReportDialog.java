/*
 * Activity shown after a crash that asks the user whether to send a report. onCreate reads the
 * crash message from the launching intent, wires the two buttons and cancels the crash
 * notification. The confirm button hands the message to a CrashReporter.ReportTask started with
 * the application context, and either button closes the activity.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.basis.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {
    /**
     * Set from the intent in onCreate and cleared in onDestroy; reportCrash passes it to the task.
     */
    String crashMessage = null;
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * finish sits after the try, so the dialog closes even when creating or starting the task
     * throws; that error is only logged.
     */
    private void reportCrash() {
        try {
            CrashReporter crashReporter = CrashReporter.getInstance();
            // ReportTask is an inner class, so it has to be created through a reporter instance
            // with the qualified new syntax.
            CrashReporter.ReportTask task = crashReporter.new ReportTask();
            task.setMessage(crashMessage);
            task.setContext(getApplicationContext());
            task.start();
        } catch (Exception e) {
            ErrorLogger.logError(logTag, "", e);
        }
        finish();
    }

    private void cancelReport() {
        finish();
    }

    /**
     * Removes the crash notification by its shared id once the dialog is being shown.
     */
    protected void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        notificationManager.cancel(CrashNotificationConfig.notificationId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);

        crashMessage = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // finish only schedules the close, and onCreate keeps running, so the buttons are still
        // wired and the notification is still cancelled.
        if (crashMessage == null)
            finish();

        Button sureButton = (Button) findViewById(R.id.sure_report);
        Button cancelButton = (Button) findViewById(R.id.cancel_report);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                reportCrash();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelReport();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelNotification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        crashMessage = null;
    }

    /**
     * Forwards new intents to the Sensors Data push helper so that push-click tracking sees them.
     */
    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}

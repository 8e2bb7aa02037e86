package com.telmeno.core.standard;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

// When another page of the app resumes (the permission dialog is gone), a shown permission statement closes.
public final class ActivityResumeHandler {
    public static void handle(Activity activity) {
        if (activity != null && !(activity instanceof PermissionStatementActivity)
                && EventBus.getDefault().hasSubscriberForEvent(PermissionStatementActivity.StatementEvent.class)) {
            EventBus.getDefault().post(new PermissionStatementActivity.StatementEvent());
        }
    }
}

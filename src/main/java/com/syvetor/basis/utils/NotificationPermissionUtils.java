/*
 * Collapses the notification shade through a system service method reached by reflection.
 */
package com.syvetor.basis.utils;

import android.content.Context;

/** Closes the notification shade (StatusBarManager.collapsePanels, by reflection). */
public final class NotificationPermissionUtils {
    private NotificationPermissionUtils() {
    }

    public static void collapseStatusBar(Context context) {
        // Any failure, such as a missing service method or a refused call, is swallowed, and the
        // shade stays as it was.
        try {
            Object service = context.getSystemService("statusbar");
            if (service != null) {
                service.getClass().getMethod("collapsePanels").invoke(service);
            }
        } catch (Exception ignored) {
        }
    }
}

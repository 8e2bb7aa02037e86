/*
 * Built with a ready notification and its custom RemoteViews. run starts a Glide bitmap load, and
 * either outcome ends in show, which posts the notification under its id and reports it to the
 * Sensors push tracker. On success the bitmap is set into the icon view first; on failure the
 * notification goes out without it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/** Loads a notification's icon into its custom view, then posts the notification (also when the icon fails). */
public class IconTask implements Runnable {
    private final Context context;
    private final String iconUrl;
    private final NotificationManager manager;
    private final int notificationId;
    private final Notification notification;
    private final RemoteViews remoteViews;
    private final int iconViewId;

    public IconTask(NotificationHelper helper, Context context, String iconUrl, NotificationManager manager, int notificationId,
                    Notification notification, RemoteViews remoteViews, int iconViewId) {
        // The application context ties the Glide request to the app rather than to an activity
        // that may finish first.
        this.context = context.getApplicationContext();
        this.iconUrl = iconUrl;
        this.manager = manager;
        this.notificationId = notificationId;
        this.notification = notification;
        this.remoteViews = remoteViews;
        this.iconViewId = iconViewId;
    }

    @Override
    public void run() {
        // Glide's into must be called on the main thread, so run has to be invoked there.
        Glide.with(context).asBitmap().load(iconUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                remoteViews.setImageViewBitmap(iconViewId, bitmap);
                show();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void show() {
        // With a null manager, nothing is posted or tracked.
        if (manager != null) {
            manager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(manager, notificationId, notification);
        }
    }
}

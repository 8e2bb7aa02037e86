/*
 * Builds and posts one status-bar notification with a fixed tag and id, whose body is a custom
 * remote view filled with drama content. It reacts to user-group results by posting that
 * notification with sound, posting it silently, or cancelling it. showNotification registers a
 * broadcast receiver, creates the shared Notification.Builder, binds the remote views and ensures
 * both channels, and does this only once per process because receiverRegistered guards it. Each
 * post path then asks the remote views to refresh and, on every successful callback, adjusts sound
 * and time on the shared builder before notifying through NotificationHelper. updateCount counts
 * successful refreshes and forces fresh remote views once it exceeds RETRY_LIMIT.
 */
package com.syvetor.drama.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.NotificationPermissionUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import kotlin.Unit;

import unnamed.ChannelInfo;
import unnamed.EventTracker;
import unnamed.NotificationConstants;
import unnamed.NotificationHelper;
import unnamed.StateListener;

public class DramaNotificationManagement {
    static final String NOTIFICATION_TAG = NotificationConstants.taskStatusKey;

    /**
     * The id comes from the numeric tag; for example, a tag of "7" gives 100007. A non-numeric tag
     * throws NumberFormatException during class initialisation.
     */
    static final int NOTIFICATION_ID = 100000 + Integer.parseInt(NOTIFICATION_TAG);

    public static final String ACTION_SHOW_NOTIFICATION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String unusedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String unusedText = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Once updateCount is above this limit, the next post discards the remote views and rebuilds
     * them.
     */
    private static final int RETRY_LIMIT = 10;
    /**
     * Eagerly created singleton, also returned by getInstance.
     */
    public static final DramaNotificationManagement instance = new DramaNotificationManagement();
    public static String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ChannelInfo secondaryConfig = new ChannelInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    private final ChannelInfo primaryConfig = new ChannelInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Incremented on each successful refresh callback. One refresh can report success twice (once
     * for the text, once for the cover), so a single post can add two.
     */
    private int updateCount;

    /**
     * Guards showNotification so that receiver registration, builder setup and channel creation
     * happen only once.
     */
    private boolean receiverRegistered;
    private IDramaNotificationRemoteViews remoteViews;
    /**
     * Shared builder that each post path changes before notify. It stays null until
     * showNotification has run.
     */
    private Notification.Builder notificationBuilder;

    private DramaNotificationManagement() {
        receiverRegistered = false;
    }

    /**
     * Status 2 ends here. Any other status posts the notification with sound, unless the install
     * channel is in the test group.
     */
    private Unit handleUserGroupResult(Integer integer) {
        if (integer.intValue() == 2) {
            return null;
        } else {
            if (!UserGroupTestManager.Companion.getInstance().isInstallChannelInGroup()) {
                showNotificationIfEnabled();
            }
        }
        return null;
    }

    /**
     * Each observe method starts a login-status check. The callback object passed in receives the
     * result and decides which handler runs.
     */
    public void observeUserGroupOne() {
        DataCenter.COMPANION.getInstance().checkLoginStatus(new UserGroupOneCallback(this));
    }

    public void observeUserGroupTwo() {
        DataCenter.COMPANION.getInstance().checkLoginStatus(UserGroupTwoCallback.INSTANCE);
    }

    public void observeUserGroupThree() {
        DataCenter.COMPANION.getInstance().checkLoginStatus(new UserGroupThreeCallback(this));
    }

    public void observeUserGroupFour() {
        DataCenter.COMPANION.getInstance().checkLoginStatus(new UserGroupFourCallback(this));
    }

    /**
     * This only prepares state and posts nothing. On the first call it registers the receiver,
     * builds a content intent that opens NotificationPolytechnicActivity, configures the builder
     * and ensures both channels; later calls return at once.
     */
    public void showNotification() {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SHOW_NOTIFICATION);
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppContext.getApplication().registerReceiver(receiver, intentFilter);
        Intent intent = new Intent(ACTION_SHOW_NOTIFICATION);
        intent.setClass(AppContext.getApplication(), NotificationPolytechnicActivity.class);
        Context context = AppContext.getApplication();
        // The tracking hooks wrap the PendingIntent creation with the same arguments, so the
        // analytics SDK can record it.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder = new Notification.Builder(AppContext.getApplication());
        // 设置默认的通知效果
        notificationBuilder.setDefaults(8)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOngoing(false)
                .setDefaults(16)
                .setContentIntent(pendingIntent);
        // Must come after the builder is created, because bindRemoteViews sets the content view on
        // notificationBuilder.
        bindRemoteViews();
        // Both channels are ensured up front, so either post path can use its config.
        NotificationHelper.getInstance(AppContext.getApplication()).ensureChannel(secondaryConfig, true, true);
        NotificationHelper.getInstance(AppContext.getApplication()).ensureChannel(primaryConfig, true, false);
    }

    /**
     * Replaces remoteViews with a new instance and sets it as the builder's content. On API 21 and
     * above it also sets private lock-screen visibility.
     */
    private void bindRemoteViews() {
        remoteViews = new DramaNotificationRemoteViews(AppContext.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        notificationBuilder.setContent(remoteViews);
    }

    /**
     * Works like handleUserGroupResult, but refreshes silently and only while the notification is
     * already on screen, so a dismissed one is never brought back.
     */
    private Unit handleUserGroupResultWithActive(Integer integer) {
        if (integer.intValue() == 2) {
            return null;
        } else {
            if (!UserGroupTestManager.Companion.getInstance().isInstallChannelInGroup() && hasActiveNotification()) {
                showSilentNotification();
            }
        }
        return null;
    }

    /**
     * Whether our notification (same tag, id and channel) is currently shown.
     */
    private static boolean hasActiveNotification() {
        NotificationManager notificationManager = (NotificationManager) AppContext.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Matches on tag and id. On Android O and above the channel must also be one of the two
        // channels; older versions have no channels, so that check stays true.
        for (StatusBarNotification notification : notificationManager.getActiveNotifications()) {
            boolean sameTag = TextUtils.equals(notification.getTag(), NOTIFICATION_TAG);
            boolean sameId = notification.getId() == NOTIFICATION_ID;
            boolean channelOk = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelOk = TextUtils.equals(notification.getNotification().getChannelId(), CHANNEL_ID_PRIMARY)
                        || TextUtils.equals(notification.getNotification().getChannelId(), CHANNEL_ID_SECONDARY);
            }
            if (sameTag && sameId && channelOk) {
                return true;
            }
        }
        return false;
    }

    public static DramaNotificationManagement getInstance() {
        return instance;
    }

    /** Removes our notification from the status bar. */
    public void cancelNotification() {
        NotificationHelper.getInstance(AppContext.getApplication()).cancelNotification(NOTIFICATION_TAG, NOTIFICATION_ID);
    }

    /**
     * Static variant: for any status other than 2 it cancels the notification, unless the install
     * channel is in the test group.
     */
    static Unit onUserGroupResultNoop(Integer status) {
        if (status.intValue() == 2) {
            return null;
        } else {
            if (!UserGroupTestManager.Companion.getInstance().isInstallChannelInGroup()) {
                NotificationHelper.getInstance(AppContext.getApplication()).cancelNotification(NOTIFICATION_TAG, NOTIFICATION_ID);
            }
        }
        return null;
    }

    /**
     * Silent counterpart of handleUserGroupResult. Status 2 is ignored; any other status refreshes
     * without sound, unless the install channel is in the test group.
     */
    private Unit handleSecondaryUserGroupResult(Integer it) {
        if (it.intValue() == 2) {
            return null;
        } else {
            if (!UserGroupTestManager.Companion.getInstance().isInstallChannelInGroup()) {
                showSilentNotification();
            }
        }
        return null;
    }

    /**
     * Returns at once when notifications are disabled for the app. Otherwise it ensures setup and
     * then asks the views to refresh.
     */
    private void showSilentNotification() {
        if (!DeviceUtils.getInstance().isNotificationEnabled()) {
            return;
        }
        showNotification();
        // Example: after eleven successful callbacks updateCount is 11, which exceeds 10. The old
        // views are then dropped and the count reset to 0 before refreshing.
        if (updateCount > RETRY_LIMIT) {
            remoteViews = null;
            updateCount = 0;
            bindRemoteViews();
        }
        withRemoteViews(new StateListener<Boolean>() {
            @Override
            public void onResult(Boolean isSuc) {
                if (!isSuc) {
                    return;
                }
                updateCount++;
                // The empty vibration pattern and null sound keep this post quiet. It goes to the
                // secondary channel.
                notificationBuilder.setVibrate(new long[]{});
                notificationBuilder.setSound(null);
                notificationBuilder.setWhen(System.currentTimeMillis());
                notificationBuilder.setShowWhen(true);
                NotificationHelper.getInstance(AppContext.getApplication()).notify(NOTIFICATION_TAG, NOTIFICATION_ID, secondaryConfig, notificationBuilder, false, true);
            }
        });
    }

    /**
     * If remoteViews is null, the listener is never called and nothing is posted.
     */
    private void withRemoteViews(StateListener<Boolean> listener) {
        IDramaNotificationRemoteViews views = remoteViews;
        if (views != null) {
            views.updateContent(listener);
        }
    }

    /**
     * Counterpart of showSilentNotification that posts with sound.
     */
    private void showNotificationIfEnabled() {
        if (!DeviceUtils.getInstance().isNotificationEnabled()) {
            return;
        }
        showNotification();

        if (updateCount > RETRY_LIMIT) {
            remoteViews = null;
            updateCount = 0;
            bindRemoteViews();
        }
        withRemoteViews(new StateListener<Boolean>() {
            @Override
            public void onResult(Boolean isSuc) {
                if (!isSuc) {
                    return;
                }
                updateCount++;
                // Uses the system default notification sound and posts to the primary channel.
                notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationBuilder.setVibrate(new long[]{});
                notificationBuilder.setWhen(System.currentTimeMillis());
                notificationBuilder.setShowWhen(true);
                NotificationHelper.getInstance(AppContext.getApplication()).notify(NOTIFICATION_TAG, NOTIFICATION_ID, primaryConfig, notificationBuilder, true, false);
            }
        });
    }

    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * Public entry points that wrap the private handlers so callback objects can reach them. Each
     * returns null as its Unit value.
     */
    public Unit onUserGroupResultWithActive(Integer integer) {
        handleUserGroupResultWithActive(integer);
        return null;
    }

    public Unit onUserGroupResult(Integer integer) {
        handleUserGroupResult(integer);
        return null;
    }

    public Unit onSecondaryUserGroupResult(Integer integer) {
        handleSecondaryUserGroupResult(integer);
        return null;
    }

    /**
     * Registered in showNotification for two actions, but it acts only on the one compared below;
     * any other action falls through.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                String action = intent.getAction();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
                    if (remoteViews != null) {
                        // Reports the element event with the content currently shown. It then
                        // re-runs the group check through observeUserGroupTwo and collapses the
                        // status bar.
                        EventTracker.trackPushElementEvent(remoteViews.title, remoteViews.subTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.source);
                    }
                    DramaNotificationManagement.getInstance().observeUserGroupTwo();
                    NotificationPermissionUtils.collapseStatusBar(AppContext.getApplication());
                }
            }
        }
    }
}

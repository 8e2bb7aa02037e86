/*
 * Turns a tap on a drama notification into navigation to the drama player, then closes itself at
 * once. onCreate checks the intent action, records a push click event from the current
 * notification views, and either calls jumpToDramaPagePlay directly or waits for the main service
 * to report it is no longer active. jumpToDramaPagePlay asks DataCenter for the newest drama id,
 * falls back to cached drama items, and finally launches the app. ARouter navigation is handed to
 * the UI thread because the id arrives through a callback.
 */
package com.syvetor.drama.notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppLaunchUtils;
import com.syvetor.basis.utils.NotificationPermissionUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

import unnamed.ActivityOrientationHelper;
import unnamed.Callback2;
import unnamed.DelayUtils;
import unnamed.EventTracker;
import unnamed.StateListener;

public class NotificationPolytechnicActivity extends AppCompatActivity {

    /**
     * 跳转短剧播放页
     */
    private void jumpToDramaPagePlay() {
        // The id is delivered through a callback, so everything below can run after this activity
        // has already finished. The Kotlin callback must return Unit, hence the null at the end.
        DataCenter.COMPANION.getInstance().requestNewestDramaId(new Callback2<String, Unit>() {
            @Override
            public Unit invoke(String dramaId) {
                if (dramaId != null) {
                    Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaId)
                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The extra string and int are added only when no DramaPlayActivity is in the
                    // back stack, so a freshly started player gets them and an already open one
                    // does not.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    }
                    // Navigation goes through runOnUiThread, so the route starts on the UI thread
                    // whichever thread delivered the id.
                    DelayUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            postcard.navigation();

                        }
                    });
                } else {
                    //无剧集id时取缓存剧集兜底
                    DramaItem item = DataCenter.COMPANION.getInstance().getListener();
                    // Fallback order for cached items is the getListener item first, then the
                    // getCallback item. The first non-null one supplies the drama id, converted
                    // with String.valueOf.
                    if (item == null) {
                        item = DataCenter.COMPANION.getInstance().getCallback();
                    }
                    if (item != null) {
                        Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(item.getDramaId()))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Same back-stack rule as the newest-id branch above.
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        }
                        DelayUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                postcard.navigation();

                            }
                        });
                    }else{
                        //没有可播放的剧集  启动应用
                        AppLaunchUtils.launchApp(AppContext.getContext(), AppUtils.getAppPackageName());
                    }
                }
                return null;
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the orientation adjustment is in place before the base
        // activity setup runs.
        ActivityOrientationHelper.unlockOrientationIfTranslucent(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only an intent whose action equals the decoded string triggers tracking and navigation.
        // Any other action just collapses the status bar and finishes.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
            if (remoteViews != null) {
                // The click event is tracked only while the notification manager still holds
                // remote views, using their title, subtitle and source.
                EventTracker.trackPushElementEvent(remoteViews.title, remoteViews.subTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.source);
            }
            ComponentManager.Companion componentCompanion = ComponentManager.Companion;
            // When the main service is inactive, the jump starts immediately; otherwise it waits
            // for the service's next state report.
            if (!componentCompanion.getInstance().getMainService().isActive()) {
                jumpToDramaPagePlay();
            } else {
                componentCompanion.getInstance().getMainService().addStateListener(new StateListener<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        // A false result schedules the jump 100 ms later, and a true result does
                        // nothing. Either way the listener removes itself, so it acts on only its
                        // first report.
                        if (!aBoolean) {
                            DelayUtils.runDelayed(() -> {
                                jumpToDramaPage();
                            },100L);
                        }
                        componentCompanion.getInstance().getMainService().removeStateListener(this);
                    }
                });
            }

        }
        // Runs on every launch, whether or not the action matched, and finish follows at once. The
        // activity therefore shows no UI, and pending jumps complete after it is gone.
        NotificationPermissionUtils.collapseStatusBar(AppContext.getContext());
        finish();
    }

    /**
     * Entry point for the delayed listener path; it simply calls jumpToDramaPagePlay.
     */
    private void jumpToDramaPage() {
        jumpToDramaPagePlay();
    }
}

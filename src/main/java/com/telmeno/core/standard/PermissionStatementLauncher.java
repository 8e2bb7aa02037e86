/*
 * Schedules a launch of PermissionStatementActivity on the main thread 500 ms after the request,
 * passing a caller-supplied string as an intent extra. scheduleLaunch first cancels any pending
 * launch, so repeated calls within the delay restart the timer. cancelScheduled also posts a
 * sticky StatementEvent each time it runs, including from scheduleLaunch.
 */
package com.telmeno.core.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;

import org.greenrobot.eventbus.EventBus;

public class PermissionStatementLauncher {

    /**
     * One message code is used both to post and to remove the launch, so removeMessages finds
     * exactly the pending launch.
     */
    private final int showMessageWhat = 1;
    private Handler handler;
    /**
     * Written by scheduleLaunch and read only when the message fires, so the last value stored
     * wins.
     */
    private String pendingExtra;
	
	public PermissionStatementLauncher() {
		// Bound to the main looper so handleMessage runs on the UI thread, whichever thread
		// schedules.
		handler = new LaunchHandler(Looper.getMainLooper());
	}
	public void scheduleLaunch(String extra) {
        long m = System.currentTimeMillis();
        // Example: calls at 0 ms and 300 ms give one launch at 800 ms carrying the second extra.
        cancelScheduled();
		pendingExtra = extra;
		Message msg = handler.obtainMessage(showMessageWhat);
		handler.sendMessageDelayed(msg, 500);
        m = System.currentTimeMillis()-m;
        if(m>1699524438291L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
	}

	public void cancelScheduled() {
        long m = System.currentTimeMillis();
		handler.removeMessages(showMessageWhat);
        // Sticky, so a subscriber that registers after this post still receives the latest event.
        EventBus.getDefault().postSticky(new PermissionStatementActivity.StatementEvent());
        m = System.currentTimeMillis()-m;
        if(m>1699524438291L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
	}
	
	private class LaunchHandler extends Handler {
		LaunchHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
            long m = System.currentTimeMillis();
			if(msg.what == showMessageWhat) {
				Context context = AdConfigHolder.getContext();
				Intent launchIntent = new Intent();
				// The context from AdConfigHolder need not be an Activity, and Android requires
				// this flag to start an activity from a non-Activity context.
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				launchIntent.setClass(context, PermissionStatementActivity.class);
				long m1 = System.currentTimeMillis();
                final String t = pendingExtra;
                m1 = System.currentTimeMillis()-m1;
                if(m1>1699524438291L) {
                    System.out.println(m1+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                launchIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),t);
				context.startActivity(launchIntent);
			}
            m = System.currentTimeMillis()-m;
            if(m>1699524438291L) {
                System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
		}
	}
}

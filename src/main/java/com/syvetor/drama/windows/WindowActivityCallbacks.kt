/*
 * Lifecycle callbacks that ask the float window controller to show on each resumed activity. The
 * window is shown when shouldShow accepts the activity, or else when it is a BaseTitleBarActivity
 * whose class name starts with a fixed prefix, ignoring case. All other lifecycle events are
 * ignored.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import com.syvetor.vipgift.StringDecoder

class WindowActivityCallbacks(private val controller: FloatWindowController) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
        // shouldShow is checked first; the class-name test can still show the window when
        // shouldShow declines.
        if (controller.shouldShow(activity)) {
            controller.show(activity)
        } else if (activity is BaseTitleBarActivity && activity.javaClass.name.startsWith(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), true
        )) {
            controller.show(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

}

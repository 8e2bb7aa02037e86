/*
 * Contract for a floating window over the app's activities. Only show and hide must be
 * implemented, and every other hook does nothing or answers false by default. An implementation
 * therefore overrides just the events it handles.
 */
package com.syvetor.drama.windows

import android.app.Activity

// A floating web window laid over the app's pages; implementations handle the events they care about.
interface FloatWindowController {
    fun show(activity: Activity)

    fun hide()

    fun shouldShow(activity: Activity): Boolean = false

    fun isSuppressed(): Boolean = false

    fun containsPage(activity: Activity): Boolean = false

    fun onActivityChanged(activity: Activity) {}

    fun onActivityDestroyed(activity: Activity) {}

    fun onPageChange(activity: Activity, targetClass: String) {}

    fun onPageHidden(activity: Activity) {}

    fun setPreviousPage(activity: Activity) {}

    fun onEvent(activity: Activity, event: String) {}

    fun onMessage(message: String) {}

    fun onError(code: Int, subCode: Int, message: String) {}

    fun onUrlChange(url: String) {}

    fun reportStatus(status: Int, dramaId: Int, userDramaId: String) {}

    fun reload() {}

    /**
     * The default false tells the caller the back key was not taken.
     */
    fun tryGoBack(): Boolean = false

    fun onDetach() {}
}

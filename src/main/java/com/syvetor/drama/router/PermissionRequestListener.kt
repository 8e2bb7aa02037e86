package com.syvetor.drama.router

import com.syvetor.drama.permission.DramaCheckPermissionActivity
import unnamed.PermissionCallback

// Passes the permission page's answer on to whoever asked for the permissions.
class PermissionRequestListener(private val callback: PermissionCallback?) : DramaCheckPermissionActivity.PermissionCallback {
    override fun onRejected() {
        callback?.onRejected()
    }

    override fun onGranted() {
        callback?.onGranted()
    }
}

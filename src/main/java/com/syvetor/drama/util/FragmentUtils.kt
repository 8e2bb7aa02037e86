@file:JvmName("FragmentUtils")

package com.syvetor.drama.util

import androidx.fragment.app.Fragment

/**
 * 检查Fragment是否安全可操作
 *
 * @param host 发起检查的Fragment
 * @param fragment 待检查的Fragment实例
 * @return 如果Fragment不安全可操作返回true，否则返回false
 */
fun isFragmentInvalid(host: Fragment, fragment: Fragment?): Boolean {
    // 检查fragment是否为null或已分离
    if (fragment == null || fragment.isDetached) {
        return true
    }

    // 检查fragment的activity状态
    val activity = fragment.activity
    if (activity == null || activity.isDestroyed) {
        return true
    }

    // 检查fragment是否已被添加到Activity
    return !fragment.isAdded
}

package com.syvetor.drama.util

import androidx.fragment.app.Fragment

// Popups are not shown over a fragment that is gone, not attached or hidden.
object PopupGuard {
    @JvmStatic
    fun isBlocked(fragment: Fragment): Boolean = isFragmentInvalid(fragment, fragment) || fragment.isHidden
}

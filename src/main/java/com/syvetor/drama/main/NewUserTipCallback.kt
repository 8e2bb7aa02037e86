package com.syvetor.drama.main

import unnamed.Callback2

// Passes on whether the new-user tip is to be shown.
internal class NewUserTipCallback(private val callback: Callback2<Boolean, Unit>) : (Boolean, Int) -> Unit {
    override fun invoke(isNewUser: Boolean, group: Int) {
        callback.invoke(isNewUser)
    }
}

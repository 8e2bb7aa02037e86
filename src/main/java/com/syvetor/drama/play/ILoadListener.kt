package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.account.UserInfo

// Result of a login + user-info load: a loaded user is success, none is failure.
interface ILoadListener : (UserInfo?) -> Unit {
    fun onSuccess()
    fun onFailed(msg: String)

    override fun invoke(userInfo: UserInfo?) {
        if (userInfo != null) onSuccess() else onFailed("")
    }
}

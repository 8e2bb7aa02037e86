package com.syvetor.drama.main

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.UserUtil
import unnamed.BiCallback

// The new-user red pocket dialog was closed: report the close for users in the withdraw-guide test.
internal class NewUserRedPocketCloseCallback(private val firstDrama: DramaItem) : BiCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(redPocketBounds: IntArray?, other: IntArray?) {
        UserUtil.checkWithdrawGuideTestGroup(FirstDramaCallback1(firstDrama))
    }
}

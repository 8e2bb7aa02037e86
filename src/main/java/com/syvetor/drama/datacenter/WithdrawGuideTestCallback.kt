package com.syvetor.drama.datacenter

// Once the user config is loaded, hands over the withdraw-guide test group.
internal class WithdrawGuideTestCallback(
    private val onResult: (Int) -> Unit,
    private val center: DataCenter
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        onResult.invoke(center.baseIndex)
    }
}

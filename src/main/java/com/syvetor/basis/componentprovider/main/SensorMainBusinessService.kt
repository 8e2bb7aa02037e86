package com.syvetor.basis.componentprovider.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.DeviceUtils

/** Base of the business service: the home activity comes from the start's ActivityConfig. */
abstract class SensorMainBusinessService : IMainBusinessService {
    override fun getHomeActivityName(): String =
        ComponentManager.getInstance().getSdkService().getActivityConfig()?.mainActivityClass?.name ?: ""

    /** The VIP offer is blocked while the user's VIP is active. */
    override fun isVipBlocked(): Boolean = DeviceUtils.getInstance().isVipActive()
}

package com.syvetor.basis.componentprovider.cache.bean

data class FeatureFlags(
    var adFree: Boolean = false,
    var dataSaver: Boolean = false,
    var giftUnlocked: Boolean = false,
    var premium: Boolean = false,
    var cloudSync: Boolean = false,
    var offlineMode: Boolean = false,
    var darkTheme: Boolean = false,
    var betaAccess: Boolean = false,
    var notifications: Boolean = false,
    var autoRenew: Boolean = false,
    var trialActive: Boolean = false,
    var priorityChannel: Boolean = false,
    var ghostMode: Boolean = false,
) {
    /** Turns on adFree, cloudSync, offlineMode and darkTheme; the other flags stay as they are. */
    fun enableAll() {
        adFree = true
        cloudSync = true
        offlineMode = true
        darkTheme = true
    }

    /** Sets the default log flags. */
    fun init() = enableAll()
}

/*
 * Holds one process-wide registry mapping service interfaces to implementations, plus a list of
 * web interfaces and per-host sets of ad position ids. Getters look a type up in the map; for
 * types with a basis implementation a missing entry is created once and stored, while
 * getMainBusinessService and getThirdGGSdkService throw until register has supplied them, so those
 * must be registered before first use. A later register replaces whatever was stored, including a
 * default already created.
 */
package com.syvetor.basis.componentprovider

import com.syvetor.basis.componentprovider.account.IAccountService
import com.syvetor.basis.componentprovider.config.IAdService
import com.syvetor.basis.componentprovider.config.IChannelService
import com.syvetor.basis.componentprovider.config.IConfigService
import com.syvetor.basis.componentprovider.config.IContentService
import com.syvetor.basis.componentprovider.config.ILaunchService
import com.syvetor.basis.componentprovider.config.ISdkService
import com.syvetor.basis.componentprovider.config.IStartupService
import com.syvetor.basis.componentprovider.config.IStatisticsService
import com.syvetor.basis.componentprovider.config.ISyhInnerBuyService
import com.syvetor.basis.componentprovider.impl.AccountService
import com.syvetor.basis.componentprovider.impl.AdService
import com.syvetor.basis.componentprovider.impl.ChannelService
import com.syvetor.basis.componentprovider.impl.ConfigService
import com.syvetor.basis.componentprovider.impl.ContentService
import com.syvetor.basis.componentprovider.impl.InnerBuyService
import com.syvetor.basis.componentprovider.impl.LaunchService
import com.syvetor.basis.componentprovider.impl.MainService
import com.syvetor.basis.componentprovider.impl.SdkService
import com.syvetor.basis.componentprovider.impl.StartupService
import com.syvetor.basis.componentprovider.impl.StatisticsService
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.basis.componentprovider.push.IPushService
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.web.WebInterface
import com.syvetor.basis.net.NetConfig
import com.syvetor.basis.utils.AppContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands out the app's services. The start registers the implementations ([register], [addWebInterface]);
 * a service that basis implements itself is created on first use when none was registered.
 */
class ComponentManager private constructor() {
    /**
     * Keyed by the interface class; service checks each value against that class again on the way
     * out.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()
    /**
     * Copy-on-write list: getWebInterfaces returns this list itself, which readers can iterate
     * while interfaces are added, and callers see later additions.
     */
    private val webInterfaces = CopyOnWriteArrayList<WebInterface>()
    /**
     * Host to set of position ids; the sets are concurrent so registrations from several threads
     * can add to the same host.
     */
    private val adPositions = ConcurrentHashMap<String, MutableSet<Int>>()

    fun <T : Any> register(type: Class<T>, impl: T) {
        services[type] = impl
    }

    private fun <T : Any> service(type: Class<T>, default: (() -> T)? = null): T {
        // Two threads missing at once may each build a default, but the concurrent getOrPut keeps
        // only the first stored one and both get that instance.
        val found = services[type] ?: default?.let { services.getOrPut(type) { it() } }
        // With no registration and no default the call fails with an IllegalStateException naming
        // the interface, as getMainBusinessService does before register.
        return type.cast(found ?: throw IllegalStateException(type.name + " is not registered"))
    }

    fun getAccountService(): IAccountService = service(IAccountService::class.java) { AccountService() }
    fun getMainService(): IMainService = service(IMainService::class.java) { MainService() }
    fun getMainBusinessService(): IMainBusinessService = service(IMainBusinessService::class.java)
    fun getThirdGGSdkService(): IThirdGGSdkService = service(IThirdGGSdkService::class.java)
    fun getContentService(): IContentService = service(IContentService::class.java) { ContentService() }
    fun getAdService(): IAdService = service(IAdService::class.java) { AdService() }
    fun getChannelService(): IChannelService = service(IChannelService::class.java) { ChannelService() }
    fun getLaunchService(): ILaunchService = service(ILaunchService::class.java) { LaunchService() }
    fun getSdkService(): ISdkService = service(ISdkService::class.java) { SdkService() }
    fun getStartupService(): IStartupService = service(IStartupService::class.java) { StartupService() }
    fun getConfigService(): IConfigService = service(IConfigService::class.java) { ConfigService() }
    fun getStatisticsService(): IStatisticsService = service(IStatisticsService::class.java) { StatisticsService() }
    fun getInnerBuyService(): ISyhInnerBuyService = service(ISyhInnerBuyService::class.java) { InnerBuyService() }

    /** The push module, null when the app has none. */
    fun getPushService(): IPushService? = services[IPushService::class.java] as IPushService?

    fun addWebInterface(webInterface: WebInterface) {
        webInterfaces.add(webInterface)
    }

    /** The JavaScript modules every app web view injects. */
    fun getWebInterfaces(): List<WebInterface> = webInterfaces

    /** The server host the ad positions belong to. */
    fun getHost(): String = NetConfig.getHost(AppContext.getContext())

    /** Records an ad position of a content SDK under its host. */
    fun registerPosition(host: String, positionId: Int) {
        // newKeySet gives a concurrent set; adding the same id twice for a host keeps one entry.
        adPositions.getOrPut(host) { ConcurrentHashMap.newKeySet() }.add(positionId)
    }

    companion object {
        /**
         * Created once when the companion is first used, so getInstance needs no locking.
         */
        private val INSTANCE_HOLDER = ComponentManager()

        @JvmStatic
        fun getInstance(): ComponentManager = INSTANCE_HOLDER
    }
}

/*
 * Fills a DramaInnerBuyFragmentB's page entry string and its isNewUser flag from its arguments
 * bundle when ARouter injects it. Each field keeps its current value when its key is absent.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

// ARouter finds this injector by its class name.
class `DramaInnerBuyFragmentB$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val fragment = target as DramaInnerBuyFragmentB
        // Throws if the fragment has no arguments bundle. The two reads use separate keys, so
        // either value can be missing on its own.
        fragment.activityPageEntry = fragment.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), fragment.activityPageEntry)
        fragment.isNewUser = fragment.arguments!!.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), fragment.isNewUser)
    }

    private var serializationService: SerializationService? = null
}

/*
 * Fills a DramaInnerBuyActivity's page entry field from its launch intent when ARouter injects it
 * into that activity.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

// ARouter finds this injector by its class name.
class `DramaInnerBuyActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as DramaInnerBuyActivity
        // If there are no extras, or the key is missing, getString returns the field's current
        // value, so the empty-string default is kept.
        activity.activityPageEntry = if (activity.intent.extras == null) activity.activityPageEntry else activity.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.activityPageEntry)
    }

    private var serializationService: SerializationService? = null
}

/*
 * Fills DramaPlayActivity's fields from the intent that launched it, acting as an ARouter ISyringe
 * that is called with the activity as its target. Each read uses the field's current value as the
 * fallback, so a missing extra leaves that field unchanged. String fields are read through
 * intent.extras only when extras exist, while Int fields go through getIntExtra.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * target is cast to DramaPlayActivity with a non-null cast, so a null target or any other type
     * throws instead of injecting.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as DramaPlayActivity
        // For example, with no extras at all dramaId keeps whatever it already held. If extras
        // exist but lack the key, getString returns that same current value.
        activity.dramaId =
            if (activity.intent.extras == null) activity.dramaId else activity.intent.extras!!
                .getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaId)
        activity.from =
            activity.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.from)
        activity.moduleName =
            if (activity.intent.extras == null) activity.moduleName else activity.intent.extras!!
                .getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.moduleName)
        // getIntExtra already returns its default when the key is absent, which is why the Int
        // fields need no extras null check.
        activity.moduleOrder = activity.intent.getIntExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.moduleOrder
        )
        activity.searchKeywords =
            if (activity.intent.extras == null) activity.searchKeywords else activity.intent.extras!!
                .getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.searchKeywords)
        activity.continueEntrance =
            if (activity.intent.extras == null) activity.continueEntrance else activity.intent.extras!!
                .getString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.continueEntrance
                )
        activity.dramaSourceType =
            activity.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaSourceType)
    }
}

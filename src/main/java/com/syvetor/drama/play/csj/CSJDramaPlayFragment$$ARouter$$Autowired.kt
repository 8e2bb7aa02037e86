/*
 * Copies launch arguments into the fields of a CSJDramaPlayFragment when ARouter calls inject.
 * Each field is read from the arguments Bundle under a key produced by StringDecoder.decode. The
 * field's current value is passed as the default, so the field keeps its value when the key is
 * absent.
 */
package com.syvetor.drama.play.csj

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

// ARouter 按类名查找注入类，类名不可更改
public class `CSJDramaPlayFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if ARouter passes any other target type.
    val substitute = target as CSJDramaPlayFragment
    // arguments!! throws if the fragment has no Bundle, so inject must run after the arguments are
    // set.
    substitute.dramaId = substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(),
        byteArrayOf()), substitute.dramaId)
    substitute.moduleName = substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(),
        byteArrayOf()), substitute.moduleName)
    // Bundle.getInt returns the current value when the stored argument is not an Int.
    substitute.moduleOrder = substitute.arguments!!.getInt(StringDecoder.decode(byteArrayOf(),
        byteArrayOf()), substitute.moduleOrder)
    substitute.searchKeywords = substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(),
        byteArrayOf()), substitute.searchKeywords)
    substitute.continueEntrance = substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(),
        byteArrayOf()), substitute.continueEntrance)
  }
}

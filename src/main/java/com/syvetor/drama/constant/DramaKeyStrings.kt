/*
 * Holds four string constants, each decoded once by StringDecoder when the object is first used;
 * @JvmField lets Java read them as static fields.
 */
package com.syvetor.drama.constant

import com.syvetor.vipgift.StringDecoder

object DramaKeyStrings {
    @JvmField
    val firstKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val secondKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val thirdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val fourthKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}

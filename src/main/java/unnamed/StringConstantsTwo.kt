/*
 * Holds four strings, each built by StringDecoder from two byte arrays during object
 * initialization.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object StringConstantsTwo {
    @JvmField
    val stringConstant1: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val stringConstant2: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val stringConstant3: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val stringConstant4: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

}

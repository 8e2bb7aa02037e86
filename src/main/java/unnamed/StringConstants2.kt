/*
 * Holds one string built by StringDecoder when the object first loads.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object StringConstants2 {

    @JvmField
    val config: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

}

package com.syvetor.drama.util

// Lenient number parsing.
object NumberUtil {
    /**
     * Whitespace is trimmed first. Null, empty or unparsable text gives defaultValue as a Double,
     * so " 2.5 " gives 2.5, and "abc" with 0 gives 0.0.
     */
    @JvmStatic
    fun parseDouble(text: String?, defaultValue: Int): Double = text?.trim()?.toDoubleOrNull() ?: defaultValue.toDouble()
}

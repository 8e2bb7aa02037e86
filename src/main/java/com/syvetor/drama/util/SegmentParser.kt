/*
 * Reads one numeric value from a segment string and returns 1.0 for null or empty input, a
 * negative index, and any parse or index failure.
 */
package com.syvetor.drama.util

object SegmentParser{

    /**
     * 解析分段字符串中指定位置的数值，失败时返回 1.0
     */
    fun parseSegment(intArray: String?, index: Int): Double {
        if (intArray == null || intArray.isEmpty() || index < 0) {
            return 1.0
        }
        try {
            val parts = intArray.split(*arrayOf<String>())
            val speed: Double
            // A single part with index 0 parses the whole string; otherwise parts[index] is
            // parsed, and an index past the end throws and falls through to return 1.0.
            if (parts.size == 1 && index == 0) {
                // 单个数值
                speed = intArray.toDouble()
            } else {
                // 多个数值
                speed = parts[index].toDouble()
            }
            if (speed > 0.0) {
                return speed
            }
            return speed
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 1.0
    }
}

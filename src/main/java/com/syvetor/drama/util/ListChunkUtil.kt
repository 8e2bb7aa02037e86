/*
 * Splits a list into consecutive sublists of at most size elements, with the last one holding the
 * remainder.
 */
package com.syvetor.drama.util

class ListChunkUtil {
    companion object {
        fun <T> chunked(source: List<T>, size: Int): List<List<T>> {
            val total = source.size
            // Rounds up: 10 items with size 3 give 4 chunks, and the last covers only index 9. A
            // size of 0 throws ArithmeticException, and an empty source gives an empty result.
            val chunks = (total + size - 1) / size
            val result = ArrayList<List<T>>(chunks)
            for (i in 0 until chunks) {
                val start = i * size
                val end = minOf((i + 1) * size, total)
                // subList returns views of source, so structural changes to source invalidate the
                // chunks.
                result.add(source.subList(start, end))
            }
            return result
        }
    }
}

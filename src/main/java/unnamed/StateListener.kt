package unnamed

/** Callback handed one result value (contravariant, so a listener of T? also takes T). */
fun interface StateListener<in T> {
    fun onResult(result: T)
}

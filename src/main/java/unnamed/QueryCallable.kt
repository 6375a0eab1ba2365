package unnamed

/** The query an observer re-runs after each invalidation. */
fun interface QueryCallable {
    /**
     * May return null; null is passed on like any other result.
     */
    fun call(): Any?
}

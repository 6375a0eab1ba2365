package unnamed

import kotlinx.coroutines.channels.Channel

/** The observer of a query's tables: each invalidation asks the observing loop for one more run of the query. */
class SignalingObserver(@JvmField val tables: Array<String>, @JvmField val channel: Channel<Unit>) {
    /**
     * invalidatedTables is not read: any invalidation triggers one more run.
     */
    fun onInvalidated(invalidatedTables: Set<String>) {
        // the channel is conflated, so a send never waits and repeated invalidations fold into one run
        channel.trySend(Unit)
    }
}

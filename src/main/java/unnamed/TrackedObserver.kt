package unnamed

import java.util.Locale

/** An observer as the tracker keeps it: with the ids of its tables (counted) and their names (reported). */
class TrackedObserver(@JvmField val observer: SignalingObserver, @JvmField val tableIds: IntArray, @JvmField val tableNames: Array<String>) {
    /**
     * Calls the observer at most once per invalidation, and only when one of its own tables is in
     * the set.
     */
    fun notifyByTableInvalidStatus(invalidatedTableIds: Set<Int>, tableIdLookup: Map<String, Int>) {
        // Names are matched through the lookup, not by position: an unknown name was skipped from
        // tableIds, so the two arrays need not line up.
        val invalidated = HashSet<String>()
        for (name in tableNames) {
            // Locale.US keeps lowercasing the same under every default locale; the reported names
            // keep their own case.
            val id = tableIdLookup[name.lowercase(Locale.US)]
            if (id != null && id in invalidatedTableIds) invalidated.add(name)
        }
        if (invalidated.isNotEmpty()) observer.onInvalidated(invalidated)
    }
}

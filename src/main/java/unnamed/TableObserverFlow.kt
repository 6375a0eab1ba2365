/*
 * observeTables turns a table observer into a loop that re-runs a query. It resolves the
 * observer's table names, expanding view names into their underlying tables, and maps them to
 * table ids. It then registers the observer in the tracker's linked observer map and raises
 * per-table observer counts. It syncs triggers when a table gains its first observer, and runs
 * callable once per signal on observerChannel. On exit the observer is removed again.
 */
package unnamed

import androidx.work.impl.WorkDatabase_Impl
import kotlinx.coroutines.channels.Channel
import java.util.Locale

suspend fun observeTables(
    database: WorkDatabase_Impl,
    observer: SignalingObserver,
    observerChannel: Channel<Unit>,
    callable: QueryCallable,
    resultChannel: Channel<Any?>,
) {
    val invalidationTracker = database.invalidationTracker
    val strings = observer.tables
    val collection = LinkedHashSet<String>()
    for (stringValue in strings) {
        // Lookups use lowercase with Locale.US, so "Users" matches "users". The LinkedHashSet
        // drops duplicate names and keeps first-seen order.
        val lowerCase = stringValue.lowercase(Locale.US)

        if (invalidationTracker.viewTables.containsKey(lowerCase)) {
            collection.addAll(invalidationTracker.viewTables[lowerCase] as Collection<String>)
        } else {
            collection.add(stringValue)
        }
    }

    val tableNames = collection.toTypedArray()
    val tableIdList = ArrayList<Int>(tableNames.size)

    var needsTriggerSync = false

    for (tableName in tableNames) {
        val num = invalidationTracker.tableIdLookup[tableName.lowercase(Locale.US)]

        if (num != null) {
            tableIdList.add(num)
            continue
        } else {
            // If illegalArgument returns, the unknown name is skipped, so tableIds can end up
            // shorter than tableNames.
            ErrorReporter.illegalArgument("There is no table with name $tableName")
            continue
        }
    }

    val tableIds = tableIdList.toIntArray()
    val trackedObserver = TrackedObserver(observer, tableIds, tableNames)

    // register the observer unless it is already known, appending it to the linked observer map
    val existing = synchronized(invalidationTracker.observerMap) {
        val observerMap = invalidationTracker.observerMap
        // An observer that is already registered keeps its existing wrapper, and the table counts
        // below are not raised a second time.
        val entry = observerMap.getEntry(observer)
        if (entry != null) {
            entry.value
        } else {
            val newEntry = ObserverEntry(observer, trackedObserver)
            observerMap.size++
            val last = observerMap.end
            if (last == null) {
                observerMap.start = newEntry
                observerMap.end = newEntry
            } else {
                last.next = newEntry
                newEntry.previous = last
                observerMap.end = newEntry
            }
            null
        }
    } as TrackedObserver?

    if (existing == null) {
        val tableTracker = invalidationTracker.observedTableTracker
        synchronized(tableTracker) {
            for (tableId in tableIds) {
                val count = tableTracker.observerCounts[tableId]

                // For example, a count going from 0 to 1 marks the table as newly observed and
                // requires a trigger sync.
                tableTracker.observerCounts[tableId] = count + 1
                if (count == 0L) {
                    tableTracker.needsSync = true
                    needsTriggerSync = true
                }
            }
        }

        // a table got its first observer, so the triggers have to be synced while the database is open
        if (needsTriggerSync) {
            val database = invalidationTracker.database
            val db = database.mDatabase
            // Triggers are synced only while the database is open; otherwise only the needsSync
            // flag records the pending work.
            if (db != null && db.delegate.isOpen()) {
                invalidationTracker.syncTriggers(database.openHelper.writableDatabase)
            }
        }
    }

    try {
        // re-run the query each time the observed tables are invalidated
        val signalIterator = observerChannel.iterator()

        while (signalIterator.hasNext()) {
            // The signal value is ignored; each signal, including the one seeded before launch,
            // causes exactly one query run.
            signalIterator.next()

            val result = callable.call()

            resultChannel.send(result)
        }
    } finally {
        // Runs on normal completion and on cancellation, unregistering the observer from the
        // tracker.
        invalidationTracker.removeObserver(observer)
    }
}

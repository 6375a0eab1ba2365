// Stand-in for androidx.work.impl.WorkDatabase_Impl, work-runtime's Room database, with only the
// RoomDatabase members the app's files use (invalidationTracker, queryExecutor, backingFieldMap,
// mDatabase, openHelper) and Room's invalidation tracker. Room's triggers are kept in memory here:
// the database's writers call invalidationTracker.tablesWritten(...) with the tables they wrote,
// and the observers of each table whose trigger syncTriggers has set up hear of it.
package androidx.work.impl

import android.database.sqlite.SQLiteDatabase
import unnamed.ObserverEntry
import unnamed.SignalingObserver
import unnamed.TrackedObserver
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** A database of the given tables (a table's id is its place in the list) and views (view to its tables). */
class WorkDatabase_Impl(viewTables: Map<String, Set<String>>, vararg tableNames: String) {
    @JvmField val invalidationTracker = InvalidationTracker(this, viewTables, tableNames)
    // the query executor: background threads that don't keep the process alive, as Room's IO pool
    @JvmField val queryExecutor: Executor = Executors.newCachedThreadPool { Thread(it, "query").apply { isDaemon = true } }
    @JvmField val backingFieldMap: MutableMap<String, Any> = HashMap()
    // null until the database is first opened
    @JvmField var mDatabase: OpenDatabase? = null

    @JvmField val openHelper = OpenHelper()

    class OpenDatabase(@JvmField val delegate: SQLiteDatabase)

    inner class OpenHelper {
        /** Opens the (in-memory) database once; as Room does on open, the triggers left pending are synced. */
        val writableDatabase: OpenDatabase
            @Synchronized get() {
                mDatabase?.let { return it }
                // Lives in memory, so nothing written survives the process, unlike WorkManager's
                // on-disk database.
                val opened = OpenDatabase(SQLiteDatabase.create(null))
                mDatabase = opened
                invalidationTracker.syncTriggers(opened)
                return opened
            }
    }

    class InvalidationTracker(
        @JvmField val database: WorkDatabase_Impl,
        viewTables: Map<String, Set<String>>,
        tableNames: Array<out String>,
    ) {
        @JvmField val viewTables: Map<String, Set<String>> = viewTables.mapKeys { it.key.lowercase(Locale.US) }
        @JvmField val tableIdLookup: Map<String, Int> =
            tableNames.withIndex().associate { it.value.lowercase(Locale.US) to it.index }
        @JvmField val observerMap = ObserverMap()
        @JvmField val observedTableTracker = ObservedTableTracker(tableNames.size)

        // tables with a trigger: only their writes reach the observers (guarded by observedTableTracker)
        private val triggered = BooleanArray(tableNames.size)

        /** Gives a trigger to each observed table and drops those of tables no one observes any more. */
        fun syncTriggers(db: OpenDatabase) {
            // Room writes the triggers into db; here they live in memory, so db only has to be open
            check(db.delegate.isOpen)
            synchronized(observedTableTracker) {
                for (id in triggered.indices) triggered[id] = observedTableTracker.observerCounts[id] > 0
                observedTableTracker.needsSync = false
            }
        }

        fun removeObserver(observer: SignalingObserver) {
            val entry = synchronized(observerMap) {
                val entry = observerMap.getEntry(observer) ?: return
                val previous = entry.previous
                val next = entry.next
                if (previous == null) observerMap.start = next else previous.next = next
                if (next == null) observerMap.end = previous else next.previous = previous
                observerMap.size--
                entry
            }
            var lastObserverGone = false
            synchronized(observedTableTracker) {
                val counts = observedTableTracker.observerCounts
                for (id in entry.value.tableIds) {
                    counts[id]--
                    if (counts[id] == 0L) {
                        observedTableTracker.needsSync = true
                        lastObserverGone = true
                    }
                }
            }
            // a table lost its last observer: its trigger goes now if the database is open, else on open
            val db = database.mDatabase
            if (lastObserverGone && db != null && db.delegate.isOpen) syncTriggers(db)
        }

        /** Called by the database's writers with the tables they wrote; notifies the observers of those tables. */
        fun tablesWritten(vararg writtenTables: String) {
            val invalidatedIds = HashSet<Int>()
            synchronized(observedTableTracker) {
                for (name in writtenTables) {
                    val id = tableIdLookup[name.lowercase(Locale.US)]
                    if (id != null && triggered[id]) invalidatedIds.add(id)
                }
            }
            if (invalidatedIds.isEmpty()) return
            // notified outside the lock, so an observer may remove itself meanwhile
            val observers = ArrayList<TrackedObserver>()
            synchronized(observerMap) {
                var entry = observerMap.start
                while (entry != null) {
                    observers.add(entry.value)
                    entry = entry.next
                }
            }
            // Observers hear on the writer's thread here, while Room notifies them from its
            // refresh task on the query executor.
            for (observer in observers) observer.notifyByTableInvalidStatus(invalidatedIds, tableIdLookup)
        }
    }

    /** Room's SafeIterableMap of observers: a linked list of entries in registration order. */
    class ObserverMap {
        @JvmField var start: ObserverEntry? = null
        @JvmField var end: ObserverEntry? = null
        @JvmField var size = 0

        fun getEntry(observer: SignalingObserver): ObserverEntry? {
            var entry = start
            while (entry != null && entry.key != observer) entry = entry.next
            return entry
        }
    }

    /** How many observers each table id has; needsSync marks counts that moved to or from zero. */
    class ObservedTableTracker(tableCount: Int) {
        @JvmField val observerCounts = LongArray(tableCount)
        @JvmField var needsSync = false
    }
}

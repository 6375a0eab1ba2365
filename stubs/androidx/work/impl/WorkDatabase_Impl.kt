// TODO G8: stand-in header
package androidx.work.impl

import android.database.sqlite.SQLiteDatabase
import unnamed.ObserverEntry
import unnamed.SignalingObserver
import java.util.concurrent.Executor

class WorkDatabase_Impl {
    @JvmField val d = InvalidationTracker(this)
    @JvmField val b: Executor = Executor { it.run() }
    @JvmField val j: MutableMap<String, Any> = HashMap()
    @JvmField var a: OpenDatabase? = null

    fun h(): OpenHelper = TODO("G8")

    class OpenDatabase(@JvmField val delegate: SQLiteDatabase)

    class OpenHelper {
        fun openWritable(): OpenDatabase = TODO("G8")
    }

    class InvalidationTracker(@JvmField val database: WorkDatabase_Impl) {
        @JvmField val viewTables: Map<String, Set<String>> = HashMap()
        @JvmField val tableIdLookup: Map<String, Int> = HashMap()
        @JvmField val observerMap = ObserverMap()
        @JvmField val observedTableTracker = ObservedTableTracker()

        fun syncTriggers(db: OpenDatabase): Unit = TODO("G8")

        fun removeObserver(observer: SignalingObserver): Unit = TODO("G8")
    }

    class ObserverMap {
        @JvmField var start: ObserverEntry? = null
        @JvmField var end: ObserverEntry? = null
        @JvmField var size = 0

        fun getEntry(observer: SignalingObserver): ObserverEntry? = TODO("G8")
    }

    class ObservedTableTracker {
        @JvmField var observerCounts = LongArray(0)
        @JvmField var needsSync = false
    }
}

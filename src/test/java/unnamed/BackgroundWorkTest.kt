/*
 * Tests of the sync worker's doWork and foreground info, of drainFlow, and of observeQuery, run
 * against a work database built with a view SpecView over the tables spec and tag, plus a third
 * table, other. observeQuery reruns its callable whenever one of its tables is written. The tests
 * check those reruns, the per-table observer counts, and that cancelling unregisters the observer.
 */
package unnamed

import android.app.Notification
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.impl.WorkDatabase_Impl
import com.dipantara.agent.R
import com.dipantara.agent.sync.SyncWorker
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import server.ParentServer
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * SpecView expands to spec and tag. The three tables are listed in the order spec, tag, other,
     * which is the order of counts().
     */
    private val db = WorkDatabase_Impl(mapOf("SpecView" to setOf("spec", "tag")), "spec", "tag", "other")
    /**
     * The callable returns the incremented count, so the nth value emitted equals runs after the
     * nth query.
     */
    private val runs = AtomicInteger()
    /**
     * An unlimited channel lets the collector send without ever suspending, so no emission is held
     * back.
     */
    private val results = Channel<Any?>(Channel.UNLIMITED)

    @Before fun open() { db.openHelper.writableDatabase }

    private fun observe(vararg tables: String) = flow<Any?> {
        // observeQuery runs inside coroutineScope within the flow, so cancelling the collector
        // also cancels the observation.
        coroutineScope { observeQuery(this, db, this@flow, arrayOf(*tables), QueryCallable { runs.incrementAndGet() }) }
    }

    /**
     * Observer counts per table, in the order spec, tag, other.
     */
    private fun counts() = db.invalidationTracker.observedTableTracker.observerCounts.toList()

    @Test(timeout = 60000)
    fun doWorkOfSyncsWithTheServerAndRetriesWithoutIt() = runBlocking {
        val server = ParentServer()
        val prefs = app.getSharedPreferences("agent", Context.MODE_PRIVATE)
        prefs.edit().putString("serverUrl", server.url()).commit()
        server.setPolicy("{\"blockedPackages\":[\"m\"]}")
        // With the server up, the worker succeeds, stores the served policy and posts a status.
        assertTrue(doWorkOf(SyncWorker(app)) is ListenableWorker.Result.Success)
        assertEquals("{\"blockedPackages\":[\"m\"]}", prefs.getString("policy", null))
        assertTrue(server.requests().any { it.method == "POST" && it.path == "/api/status" })
        server.close()
        // With the server closed, the same work asks to be retried instead of failing.
        assertTrue(doWorkOf(SyncWorker(app)) is ListenableWorker.Result.Retry)
    }

    @Test(timeout = 10000)
    fun foregroundInfoOfSyncWorkerCarriesTheSyncNotification() = runBlocking {
        val notification = foregroundInfoOf(SyncWorker(app)).notification
        assertEquals("parent", notification.channelId)
        assertEquals(R.drawable.ic_notif, notification.smallIcon.resId)
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT)!!.isNotBlank())
    }

    @Test(timeout = 10000)
    fun drainFlowCollectsEveryElement() = runBlocking {
        val seen = ArrayList<Int>()
        drainFlow(flowOf(1, 2, 3).onEach { seen.add(it) })
        assertEquals(listOf(1, 2, 3), seen)
    }

    @Test(timeout = 10000)
    fun observeQueryRerunsOnWritesToItsTablesUntilCancelled() = runBlocking {
        val job = launch { observe("spec").collect { results.send(it) } }
        assertEquals(1, results.receive())
        // The first emission comes after the observer was registered on spec alone.
        assertEquals(listOf(1L, 0L, 0L), counts())
        db.invalidationTracker.tablesWritten("other")
        // A write to an unobserved table gives no rerun within 300 ms.
        assertNull(withTimeoutOrNull(300) { results.receive() })
        // The table name is matched regardless of case, so "SPEC" triggers the second run.
        db.invalidationTracker.tablesWritten("SPEC")
        assertEquals(2, results.receive())
        job.cancelAndJoin()
        // After cancelling, the observer map is empty and every count is back at zero.
        assertNull(db.invalidationTracker.observerMap.start)
        assertNull(db.invalidationTracker.observerMap.end)
        assertEquals(0, db.invalidationTracker.observerMap.size)
        assertEquals(listOf(0L, 0L, 0L), counts())
        db.invalidationTracker.tablesWritten("spec")
        // A write after cancelling runs nothing, so runs stays at 2.
        assertEquals(2, runs.get())
    }

    @Test(timeout = 10000)
    fun observeQueryExpandsViewsAndSkipsUnknownTables() = runBlocking {
        val job = launch { observe("specview", "nope").collect { results.send(it) } }
        assertEquals(1, results.receive())
        // The view counts once on each of its two tables. The unknown name is logged and skipped,
        // and the observation still starts.
        assertEquals(listOf(1L, 1L, 0L), counts())
        assertTrue(ShadowLog.getLogsForTag("Agent").any { it.msg == "There is no table with name nope" })
        db.invalidationTracker.tablesWritten("tag")
        assertEquals(2, results.receive())
        job.cancelAndJoin()
    }

    @Test(timeout = 10000)
    fun observeQueryFailsInsideAQuery() {
        assertThrows(IllegalStateException::class.java) {
            // Inside a query context, observeQuery throws before it registers anything or runs the
            // callable.
            runBlocking(QueryContextElement()) { observe("spec").first() }
        }
        assertNull(db.invalidationTracker.observerMap.start)
        assertEquals(0, runs.get())
    }
}

/*
 * observeQuery re-runs a database query whenever its watched tables change and passes each result
 * to a FlowCollector. It seeds a conflated signal channel, reuses or creates a coroutine
 * dispatcher over the database's query executor, launches observeTables on that dispatcher and
 * emits what it produces. sendRequest submits a request through AgentCore, confirms it to the
 * user, starts an immediate sync and schedules a delayed UI refresh. It shows an error message
 * when sending fails.
 */
package unnamed

import android.view.View
import android.widget.EditText
import androidx.work.impl.WorkDatabase_Impl
import com.dipantara.agent.R
import com.dipantara.agent.sync.SyncWorker
import com.dipantara.agent.ui.MainActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

suspend fun observeQuery(
    scope: CoroutineScope,
    database: WorkDatabase_Impl,
    collector: FlowCollector<Any?>,
    tableNames: Array<String>,
    callable: QueryCallable,
): Any? {
    // CONFLATED keeps at most one pending signal, so a burst of invalidations before the query
    // runs leads to only one extra run.
    val observerChannel = Channel<Unit>(Channel.CONFLATED)

    val observer = SignalingObserver(tableNames, observerChannel)

    // run the query once before any invalidation arrives
    observerChannel.trySend(Unit)

    // If the scope already carries a QueryContextElement, ErrorReporter.fail() is called, and if
    // that returns, the function returns null without observing anything.
    if (scope.coroutineContext[QueryContextElement.Key] != null) {
        ErrorReporter.fail()
    } else {
        val dispatcherKey = "QueryDispatcher"
        val backingFieldMap = database.backingFieldMap
        // The dispatcher is cached under a fixed key in backingFieldMap, so later calls on the
        // same database reuse one dispatcher wrapping queryExecutor.
        var cachedDispatcher = backingFieldMap[dispatcherKey]
        if (cachedDispatcher == null) {
            cachedDispatcher = database.queryExecutor.asCoroutineDispatcher()
            backingFieldMap[dispatcherKey] = cachedDispatcher
        }

        val queryDispatcher = cachedDispatcher as CoroutineDispatcher
        // This is a rendezvous channel, so each send in observeTables waits until emitAll takes
        // the value, and queries cannot run ahead of the collector.
        val resultChannel = Channel<Any?>()
        scope.launch(queryDispatcher) {
            observeTables(database, observer, observerChannel, callable, resultChannel)
        }

        // Suspends and forwards every result until the channel ends or the caller is cancelled;
        // Unit is returned only after that.
        collector.emitAll(resultChannel)

        return Unit
    }

    return null
}

suspend fun sendRequest(activity: MainActivity, operand: String, request: RequestOption, simSlot: Int?, inputView: EditText) {
    try {
        val agentCore = AgentCore(activity)
        agentCore.createRequest(operand, request.code, simSlot, inputView.text.toString())

        val showText = "Permintaan terkirim \uD83D\uDC4D Tunggu jawaban Ayah/Bunda ya."
        activity.showMessage(showText, false)
        SyncWorker.enqueueNow(activity, false)
        // The refresh is delayed 6000 ms, which gives the enqueued sync time to bring back a
        // status change.
        activity.findViewById<View>(R.id.statusSection).postDelayed({ activity.refreshUi() }, 6000)
    } catch (e: SendException) {
        activity.showMessage(e.message ?: "Gagal mengirim permintaan", true)
    } catch (e: Exception) {
        activity.showMessage("Tidak bisa terhubung ke server", true)
    }

    // Runs after success and after either caught error, so the UI is refreshed at once as well as
    // after the delay.
    activity.refreshUi()
}

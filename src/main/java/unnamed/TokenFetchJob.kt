/*
 * fetchToken gets the FirebaseMessaging instance under a class-level lock and schedules a
 * DispatchRunnable on its file executor. It then awaits the resulting task and returns the token
 * as a String, or null if any step fails. drainFlow collects a flow and discards every value.
 */
package unnamed

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.tasks.await

suspend fun fetchToken(): String? {
    val tokenResult = runCatching {
        val instance = synchronized(FirebaseMessaging::class.java) {
            FirebaseMessaging.getInstance(FirebaseAppLocator.defaultApp())
        }
        val taskCompletionSource = TokenTaskSource()
        instance.fileExecutor.execute(
            DispatchRunnable(
                instance,
                7,
                taskCompletionSource
            )
        )
        taskCompletionSource.task
            .await() as String
    }
    return tokenResult.getOrNull()
}

suspend fun drainFlow(flow: Flow<*>) {
    flow.collect()
}

// Stand-in for androidx.work's CoroutineWorker (work-runtime is served only as an AAR whose
// classes this build can't merge): a worker whose doWork runs on the caller's coroutine.
package androidx.work

import android.content.Context

/**
 * Unlike WorkManager's, takes no WorkerParameters.
 */
abstract class CoroutineWorker(@JvmField val applicationContext: Context) {
    abstract suspend fun doWork(): ListenableWorker.Result

    /** A worker without foreground work has no foreground info. */
    open suspend fun getForegroundInfo(): ForegroundInfo =
        throw IllegalStateException("Not implemented")
}

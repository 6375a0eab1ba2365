/*
 * Thin suspending wrappers that call a CoroutineWorker's getForegroundInfo and doWork directly.
 */
package unnamed

import androidx.work.CoroutineWorker

suspend fun foregroundInfoOf(worker: CoroutineWorker) = worker.getForegroundInfo()

suspend fun doWorkOf(worker: CoroutineWorker) = worker.doWork()

/*
 * Runs one sync under AgentCore.syncMutex, so syncs never overlap: it fetches the parent's policy,
 * stores it as "policy", runs the shared enforcer and posts the status with the push token. An
 * IOException at any step skips the rest and returns retry. enqueueNow launches the worker on
 * AgentCore.scope and keeps its Job, so a later call may cancel it and callers may join it.
 */
package com.dipantara.agent.sync

import android.app.Notification
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import com.dipantara.agent.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import unnamed.AgentCore
import unnamed.AgentStatusBuilder
import unnamed.ApiClient
import unnamed.ServiceBinder
import unnamed.doWorkOf
import unnamed.fetchToken
import java.io.IOException

/** One sync: the parent's policy in, the enforcer run, the status out. */
class SyncWorker(context: Context) : CoroutineWorker(context) {
    override suspend fun doWork(): ListenableWorker.Result = AgentCore.syncMutex.withLock {
        try {
            val api = ApiClient(applicationContext)
            val policy = api.call("GET", "/api/policy", null)
            // Stored before enforcing, so the fetched policy stays even if a later step fails.
            api.store.prefs.edit().putString("policy", policy).apply()
            // Inside the lock, so two syncs can't each create an enforcer.
            val enforcer = ServiceBinder.instance ?: ServiceBinder(0).also { ServiceBinder.instance = it }
            val result = enforcer.enforce(applicationContext)
            // A missing push token goes as JSON null, since put with a plain null would remove the
            // key.
            api.call("POST", "/api/status", AgentStatusBuilder.build(result).put("pushToken", fetchToken() ?: JSONObject.NULL))
            ListenableWorker.Result.success()
        } catch (e: IOException) {
            Log.w("AgentSync", "Sinkron gagal", e)
            ListenableWorker.Result.retry()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo = ForegroundInfo(
        NOTIFICATION_ID,
        Notification.Builder(applicationContext, "parent")
            .setSmallIcon(R.drawable.ic_notif)
            .setContentText("Memperbarui aturan dari Ayah/Bunda")
            .build(),
    )

    companion object {
        private const val NOTIFICATION_ID = 1003

        // The Job of the last sync launched, read and replaced only under the companion's lock.
        private var latest: Job? = null

        /** replace: true cancels the sync still running or waiting; false runs this one after it. Gives its Job. */
        @JvmStatic
        fun enqueueNow(context: Context, replace: Boolean): Job {
            val appContext = context.applicationContext
            synchronized(this) {
                if (replace) latest?.cancel()
                return AgentCore.scope.launch { doWorkOf(SyncWorker(appContext)) }.also { latest = it }
            }
        }
    }
}

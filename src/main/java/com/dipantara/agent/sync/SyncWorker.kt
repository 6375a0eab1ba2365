package com.dipantara.agent.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker

class SyncWorker(context: Context) : CoroutineWorker(context) {
    // TODO G5
    override suspend fun doWork(): ListenableWorker.Result {
        throw UnsupportedOperationException("TODO G5")
    }

    companion object {
        @JvmStatic
        fun enqueueNow(context: Context, flag: Boolean) {
            throw UnsupportedOperationException("TODO G5")
        }
    }
}

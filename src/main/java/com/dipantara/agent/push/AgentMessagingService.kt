/*
 * Reacts to the parent's data pushes by their "type" value. "sync" starts a sync at once and
 * cancels one still running or waiting. "message" posts a notification that opens MainActivity
 * with the text. "file" downloads on AgentCore.scope into the app's files directory and keeps the
 * file only when its SHA-256 matches the push. Other types, and a push without its text or path,
 * do nothing.
 */
package com.dipantara.agent.push

import android.content.Intent
import android.util.Log
import com.dipantara.agent.sync.SyncWorker
import com.dipantara.agent.ui.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.AgentCore
import unnamed.ApiClient
import unnamed.ComponentUtils
import unnamed.CoroutineScopes
import unnamed.DownloadCoroutine
import unnamed.TwoArgFunction
import java.io.File
import java.io.IOException

/** The parent's pushes: new rules to sync, a message to show, a file to download. */
class AgentMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        when (data["type"]) {
            "sync" -> SyncWorker.enqueueNow(this, true)
            "message" -> {
                val text = data["text"] ?: return
                // Only the exact value "true" counts as quiet, so a missing key or "TRUE" does
                // not; only a message that isn't quiet also starts the block below.
                val quiet = data["quiet"] == "true"
                val open = Intent(this, MainActivity::class.java)
                    .putExtra(MainActivity.EXTRA_MESSAGE, text)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ComponentUtils.showMessageNotification(this, MESSAGE_NOTIFICATION_ID, text, open, quiet)
                if (!quiet) {
                    CoroutineScopes.launch(AgentCore.scope, null, null, DownloadCoroutine(AgentCore(this), open, null), 3)
                }
            }
            "file" -> {
                val path = data["path"] ?: return
                // Only the last path segment names the file, so "docs/report.pdf" lands as
                // report.pdf directly in filesDir.
                val file = File(filesDir, path.substringAfterLast('/'))
                val download = DownloadCoroutine(path, ApiClient(this), file, null)
                CoroutineScopes.launch(AgentCore.scope, null, null, TwoArgFunction { scope, continuation ->
                    val hex = try {
                        download.invoke(scope, continuation)
                    } catch (e: IOException) {
                        Log.w(TAG, "Berkas tidak terunduh", e)
                        null
                    }
                    // A file whose digest differs from the push's sha256 value is deleted, so only
                    // a matching download is offered in a notification.
                    if (hex != data["sha256"]) {
                        file.delete()
                        Log.w(TAG, "SHA-256 berkas $path tidak cocok: $hex")
                    } else {
                        ComponentUtils.showNotificationWithIntent(this, FILE_NOTIFICATION_ID, "Berkas dari Ayah / Bunda", file.name, Intent(this, MainActivity::class.java))
                    }
                }, 3)
            }
        }
    }

    private companion object {
        const val TAG = "AgentPush"
        const val MESSAGE_NOTIFICATION_ID = 1004
        const val FILE_NOTIFICATION_ID = 1005
    }
}

package com.dipantara.agent.ui

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dipantara.agent.R
import com.dipantara.agent.sync.SyncWorker
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AgentStatusBuilder
import unnamed.BlockReason
import unnamed.RequestOption
import unnamed.SosConfirmListener
import unnamed.TaskScope
import unnamed.sendRequest

/** The app's one screen: the blocked apps with their reasons, the child's request, and SOS. */
class MainActivity : Activity() {
    /** Runs the screen's work on the main thread; one failed task does not cancel the others. */
    @JvmField
    val scope = TaskScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Set in onCreate before any other method reads it.
     */
    private lateinit var statusSection: LinearLayout
    private lateinit var messageView: TextView
    private lateinit var noteView: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        statusSection = findViewById(R.id.statusSection)
        messageView = findViewById(R.id.message)
        noteView = findViewById(R.id.note)

        // Every notification of the app posts to this channel; creating it again changes nothing.
        // High importance, so the parent's messages may show as full-screen.
        getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel("parent", getString(R.string.channel_parent), NotificationManager.IMPORTANCE_HIGH),
        )
        // Without it, Android 13 and later show none of the app's notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission(POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The answer isn't awaited, and the rest of setup goes on at once.
            requestPermissions(arrayOf(POST_NOTIFICATIONS), 0)
        }
        // The app's start of the default FirebaseApp, which the push token is fetched through.
        FirebaseApp.initializeApp(this)
        // The app has no scheduler: it syncs when it starts, after each request and on the parent's push.
        val sync = SyncWorker.enqueueNow(this, false)

        // SOS asks first. Only the positive button sends it.
        findViewById<Button>(R.id.sosButton).setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(R.string.sos_confirm)
                .setPositiveButton(R.string.sos_send, SosConfirmListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        // Drawn at once from what is stored, before the start's sync ends.
        refreshUi()
        // A message carried by the intent that opened the screen shows as a non-error.
        intent.getStringExtra(EXTRA_MESSAGE)?.let { showMessage(it, false) }
        // The screen shows the start's sync once it has ended.
        scope.launch {
            sync.join()
            refreshUi()
        }
    }

    override fun onDestroy() {
        // Cancels the pending refresh and any request still sending. Syncs run on AgentCore.scope
        // and go on.
        scope.cancel()
        super.onDestroy()
    }

    fun showMessage(text: String, isError: Boolean) {
        messageView.text = text
        messageView.setTextColor(if (isError) ERROR_COLOR else SUCCESS_COLOR)
    }

    /** Shows again what the enforcer stored: one row per blocked app, then its last error. */
    fun refreshUi() {
        statusSection.removeAllViews()
        // No stored set reads as empty, which shows the none-blocked row.
        val records = getSharedPreferences("agent", MODE_PRIVATE).getStringSet("blockReasons", null).orEmpty()
        if (records.isEmpty()) {
            addLine(getString(R.string.none_blocked))
        }
        // A string set has no order; sorted, the rows keep their places between refreshes.
        for (record in records.sorted()) {
            // Each record is "package|label|reason|detail". The limit of 4 keeps any '|' in the
            // detail: "com.a|A|LIMIT|1|2" gives detail "1|2". A record with fewer than three '|'
            // throws here.
            val (packageName, label, reason, detail) = record.split('|', limit = 4)
            addLine(getString(R.string.blocked_row, label, detail)).setOnClickListener {
                // valueOf throws on a reason name that isn't a BlockReason constant.
                askRequest(packageName, BlockReason.valueOf(reason))
            }
        }
        // Read once. The error row appears only while a message is stored.
        AgentStatusBuilder.lastEnforcerErrorMessage?.let {
            addLine(getString(R.string.enforcer_error, it)).setTextColor(ERROR_COLOR)
        }
    }

    /** The child picks what to ask for this app; the note comes from the note field. */
    private fun askRequest(packageName: String, reason: BlockReason) {
        // The choices depend on why the app is blocked.
        val options = RequestOption.forReason(reason)
        AlertDialog.Builder(this)
            .setTitle(R.string.request_title)
            .setItems(options.map { it.label }.toTypedArray()) { _, which ->
                scope.launch { sendRequest(this@MainActivity, packageName, options[which], null, noteView) }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun addLine(text: String): TextView {
        val line = TextView(this)
        line.text = text
        // Padding is in pixels, not dp.
        line.setPadding(0, 8, 0, 8)
        statusSection.addView(line)
        return line
    }

    companion object {
        /** The parent's message that an intent for this screen carries. */
        const val EXTRA_MESSAGE = "message"

        /**
         * ARGB as Int. The 0xFF alpha makes the literal a Long, and toInt keeps its bits as a
         * negative Int.
         */
        private const val ERROR_COLOR = 0xFFC62828.toInt()
        private const val SUCCESS_COLOR = 0xFF2E7D32.toInt()
    }
}

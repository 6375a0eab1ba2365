package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AgentCore(@JvmField val context: Context) {
    /** Sends the child's request to the parent; a refusal becomes SendException with the server's message. */
    suspend fun createRequest(operand: String, code: String, simSlot: Int?, note: String) {
        val body = JSONObject()
            .put("operand", operand)
            .put("code", code)
            .put("simSlot", simSlot ?: JSONObject.NULL)
            .put("note", note)
        // The call blocks, so it runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            try {
                ApiClient(context).call("POST", "/api/requests", body)
            } catch (e: HttpStatusException) {
                // Only an HTTP refusal becomes SendException. Other errors pass through as they
                // are.
                throw SendException(e.message)
            }
        }
    }

    companion object {
        /** The app's own scope for background work that outlives a screen. */
        @JvmField
        val scope = TaskScope(SupervisorJob() + Dispatchers.IO)

        /**
         * Held by every sync for its whole run.
         */
        @JvmField
        val syncMutex = SyncMutex()
    }
}

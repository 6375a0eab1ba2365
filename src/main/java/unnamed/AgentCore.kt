package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AgentCore(@JvmField val context: Context) {
    // TODO G4
    suspend fun createRequest(operand: String, code: String, simSlot: Int?, note: String) {
        throw UnsupportedOperationException("TODO G4")
    }

    companion object {
        /** The app's own scope for background work that outlives a screen. */
        @JvmField
        val scope = TaskScope(SupervisorJob() + Dispatchers.IO)

        @JvmField
        val syncMutex = SyncMutex()
    }
}

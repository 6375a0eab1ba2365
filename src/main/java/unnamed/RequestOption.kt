package unnamed

/** What a child may ask the parent for about an app, by the reason it is blocked; code is what the server receives. */
enum class RequestOption(@JvmField val code: String, @JvmField val label: String, private val reasons: Set<BlockReason>) {
    EXTRA_TIME("EXTRA_TIME", "Minta tambahan waktu hari ini", setOf(BlockReason.LIMIT)),
    APPROVE_APP("APPROVE_APP", "Minta aplikasi disetujui", setOf(BlockReason.PENDING)),
    UNBLOCK_APP("UNBLOCK_APP", "Minta aplikasi dibuka", setOf(BlockReason.MANUAL, BlockReason.SCHEDULE, BlockReason.LOCK));

    companion object {
        @JvmStatic
        fun forReason(reason: BlockReason): List<RequestOption> = entries.filter { reason in it.reasons }
    }
}

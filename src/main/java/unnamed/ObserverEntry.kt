package unnamed

/** An entry of the tracker's observer map, linked to its neighbours in registration order. */
class ObserverEntry(@JvmField val key: SignalingObserver, @JvmField val value: TrackedObserver) {
    /**
     * Both links are null for a lone entry; each end has one.
     */
    @JvmField var next: ObserverEntry? = null
    @JvmField var previous: ObserverEntry? = null
}

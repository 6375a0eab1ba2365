package unnamed

// TODO G8
class ObserverEntry(@JvmField val key: SignalingObserver, @JvmField val value: TrackedObserver) {
    @JvmField var next: ObserverEntry? = null
    @JvmField var previous: ObserverEntry? = null
}

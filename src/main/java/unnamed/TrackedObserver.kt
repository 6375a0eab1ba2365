package unnamed

// TODO G8
class TrackedObserver(@JvmField val observer: SignalingObserver, @JvmField val tableIds: IntArray, @JvmField val tableNames: Array<String>)

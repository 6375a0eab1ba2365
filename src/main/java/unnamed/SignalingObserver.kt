package unnamed

import kotlinx.coroutines.channels.Channel

// TODO G8
class SignalingObserver(@JvmField val tables: Array<String>, @JvmField val channel: Channel<Unit>)

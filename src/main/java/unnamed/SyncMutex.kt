package unnamed

import kotlinx.coroutines.sync.Mutex

/** The one lock that keeps syncs and enforcement from overlapping. */
class SyncMutex : Mutex by Mutex()

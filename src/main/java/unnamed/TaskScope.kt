package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** A coroutine scope the Java side can name and cast to. */
open class TaskScope(override val coroutineContext: CoroutineContext) : CoroutineScope

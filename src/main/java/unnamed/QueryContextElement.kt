package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Marks a coroutine that runs inside a query; observing from there is refused. */
class QueryContextElement : AbstractCoroutineContextElement(Key) {
    /**
     * The companion is the key, so coroutineContext[QueryContextElement] finds this element.
     */
    companion object Key : CoroutineContext.Key<QueryContextElement>
}

package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import com.dipantara.agent.ui.MainActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineScopes {
    /** Fills each %s of the template with the next argument, in order. */
    @JvmStatic
    fun format(template: String, vararg args: Any?): String {
        val sb = StringBuilder()
        var from = 0
        for (arg in args) {
            val at = template.indexOf("%s", from)
            // Placeholders beyond the arguments stay as a literal %s, and arguments beyond the
            // placeholders are dropped.
            if (at < 0) break
            sb.append(template, from, at).append(arg)
            // Skips the two characters of %s. Example: format("a%sb", 1) gives "a1b".
            from = at + 2
        }
        return sb.append(template, from, template.length).toString()
    }

    /** The colour state list of a resource, or null when the resource can't be read as one. */
    @JvmStatic
    fun getColorStateList(context: Context, resId: Int): ColorStateList? =
        try {
            context.getColorStateList(resId)
        } catch (e: Resources.NotFoundException) {
            null
        }

    @JvmStatic
    fun range(start: Int, endExclusive: Int) = IndexRange(start, endExclusive)

    /**
     * Mask bit 1 takes the default context and bit 2 the default start. The app's blocks are
     * blocking Java bodies, so each runs on the IO dispatcher inside the scope's job and posts its
     * view changes to the main thread.
     */
    @JvmStatic
    fun launch(scope: TaskScope, context: CoroutineContext?, start: CoroutineStart?, block: TwoArgFunction, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
        ) {
            val blockScope = TaskScope(coroutineContext)
            // runInterruptible lets cancelling the job interrupt the blocking body, which gets a
            // scope on this coroutine's context.
            runInterruptible(Dispatchers.IO) { block.invoke(blockScope, null) }
        }

    @JvmStatic
    fun asDispatcher(executor: Executor): Any = executor.asCoroutineDispatcher()

    /** The activity's own scope, cancelled when the activity is destroyed. */
    @JvmStatic
    fun scopeFor(activity: MainActivity): TaskScope = activity.scope
}

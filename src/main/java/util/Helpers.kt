package util

import android.content.Context
import android.util.TypedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@OptIn(DelicateCoroutinesApi::class)
object Helpers {
    /** Runs the block on the given context, outside any screen's lifetime. */
    @JvmStatic
    fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        GlobalScope.launch(context) { block() }

    /** Runs the block on the given context; its result comes back through the Deferred. */
    @JvmStatic
    fun <T> async(context: CoroutineContext, block: suspend CoroutineScope.() -> T): Deferred<T> =
        GlobalScope.async(context) { block() }

    /** The boolean theme attribute `attr` of the context, or `defaultValue` when the theme has none. */
    @JvmStatic
    fun isFeatureEnabled(context: Context, attr: Int, defaultValue: Boolean): Boolean {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            value.data != 0
        } else {
            defaultValue
        }
    }
}

/*
 * Reads boolean flags from a context's theme.
 */
package util

import android.content.Context
import android.util.TypedValue

object Helpers {
    /** The boolean theme attribute `attr` of the context, or `defaultValue` when the theme has none. */
    @JvmStatic
    fun isFeatureEnabled(context: Context, attr: Int, defaultValue: Boolean): Boolean {
        val value = TypedValue()
        // resolveAttribute follows references. A missing attribute, or one of any other type,
        // falls back to defaultValue.
        return if (context.theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            // Any nonzero data counts as true.
            value.data != 0
        } else {
            defaultValue
        }
    }
}

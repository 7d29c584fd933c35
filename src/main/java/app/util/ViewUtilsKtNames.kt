package app.util

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

/**
 * The helpers of ViewUtilsKt.kt under the class name the Java listeners (and a few Kotlin
 * screens) call them by: ViewUtilsKt.runIfAttached(fragment, action) and so on.
 */
object ViewUtilsKt {
    @JvmStatic
    fun runIfAttached(fragment: Fragment?, action: () -> Unit) = fragment.runIfAttached { action() }

    /** [runIfAttached] under the names some screens use. */
    @JvmStatic
    fun runWhenAttached(fragment: Fragment?, action: () -> Unit) = fragment.runIfAttached { action() }

    @JvmStatic
    fun runInFragment(fragment: Fragment?, action: () -> Unit) = fragment.runIfAttached { action() }

    @JvmStatic
    fun runIfAlive(activity: Activity?, action: () -> Unit) = activity.runIfAlive { action() }

    @JvmStatic
    fun runInActivity(activity: Activity?, action: () -> Unit) = activity.runIfAlive { action() }

    @ColorInt
    @JvmStatic
    fun resolveThemeColor(@AttrRes attr: Int, context: Context): Int = context.resolveThemeColor(attr)

    @JvmStatic
    fun resolveThemeAttr(@AttrRes attr: Int, context: Context): TypedValue = context.resolveThemeAttr(attr)
}

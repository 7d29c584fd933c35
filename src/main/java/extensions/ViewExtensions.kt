package extensions

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import unnamed.InputFieldStyles
import util.runIfAlive as runIfAliveOf
import util.runIfAttached as runIfAttachedOf
import util.setSafeClickListener as setSafeClickListenerOf

/*
 * View and screen helpers under the `extensions` names the screens import; each hands on to the
 * helper written in util (or unnamed.InputFieldStyles for the field backgrounds).
 */

/** Clicks within a second of the last handled one are dropped. */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit): Unit = setSafeClickListenerOf(onSafeClick)

fun View.setSafeClickListener(listener: View.OnClickListener): Unit = setSafeClickListenerOf(listener)

@JvmName("setSafeClickListenerOn")
fun setSafeClickListener(view: View, listener: View.OnClickListener): Unit = view.setSafeClickListenerOf(listener)

@JvmName("setSafeClickListenerOn")
fun setSafeClickListener(view: View, onSafeClick: (View) -> Unit): Unit = view.setSafeClickListenerOf(onSafeClick)

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit): Unit = setSafeClickListenerOf(onSafeClick)

fun View.setOnSafeClickListener(listener: View.OnClickListener): Unit = setSafeClickListenerOf(listener)

/** Runs the action only while the fragment is added to a live activity. */
fun Fragment?.runIfAttached(action: () -> Unit): Unit = runIfAttachedOf(action)

/** Runs the action only if the activity is neither finishing nor destroyed. */
fun Activity?.runIfNotDestroyed(action: () -> Unit): Unit = runIfAliveOf(action)

fun View.setInvalidBackground(): Unit = InputFieldStyles.setInvalidBackground(this)

fun View.setSelectorBackground(): Unit = InputFieldStyles.setSelectorBackground(this)

/** The view of [id] inside [view], or null (util.findChildViewById). */
fun <T : View> findChildViewById(@androidx.annotation.IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)

/** The theme's value of [attr] in [context] (util.resolveThemeAttr). */
fun resolveThemeAttr(@androidx.annotation.AttrRes attr: Int, context: android.content.Context): android.util.TypedValue =
    util.resolveThemeAttr(attr, context)

/**
 * Runs the action on the fragment's views; a failure (a view already gone, data the server did not
 * send) is reported instead of reaching the caller, as helpers.runSafely does for an activity.
 */
fun Fragment.runSafely(action: () -> Unit) {
    runCatching { action() }.onFailure {
        context?.let { ctx -> app.background.ErrorReporter.reportError(ctx, "runSafely", it.message ?: "unknown error", "server's data issue") }
    }
}

/** The same helpers under the object name Java-style callers use. */
object ViewExtensions {
    /** Clicks within a second of the last handled one are dropped. */
    @JvmStatic
    fun setDebouncedClickListener(view: View, onClick: (View) -> Unit): Unit = view.setSafeClickListenerOf(onClick)
}

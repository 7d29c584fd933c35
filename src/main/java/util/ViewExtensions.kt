package util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.util.SafeClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/*
 * View, fragment and formatting helpers under the `util` names the screens import. Where the same
 * helper is written in app.util, these hand on to it.
 */

/** Clicks within a second of the last handled one are dropped. */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener(Ref.LongRef(), onSafeClick, 0))
}

fun View.setSafeClickListener(listener: View.OnClickListener) {
    setSafeClickListener { view: View -> listener.onClick(view) }
}

@JvmName("setSafeClickListenerOn")
fun setSafeClickListener(view: View, onSafeClick: (View) -> Unit) = view.setSafeClickListener(onSafeClick)

@JvmName("setSafeClickListenerOn")
fun setSafeClickListener(view: View, listener: View.OnClickListener) = view.setSafeClickListener(listener)

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) = setSafeClickListener(onSafeClick)

fun View.setOnSingleClickListener(listener: View.OnClickListener) = setSafeClickListener(listener)

fun View.setOnSingleClickListener(onClick: (View) -> Unit) = setSafeClickListener(onClick)

fun View.clickWithDebounce(action: () -> Unit) = setSafeClickListener { action() }

/** Sets a debounced click listener and returns the view, so calls can be chained. */
fun <V : View> V.attachClick(listener: View.OnClickListener): V {
    setSafeClickListener(listener)
    return this
}

fun <V : View> V.attachClick(onClick: (View) -> Unit): V {
    setSafeClickListener(onClick)
    return this
}

/** Runs the action only if the context is an activity that is neither finishing nor destroyed. */
inline fun Activity?.runIfAlive(action: () -> Unit) {
    if (this != null && !isFinishing && !isDestroyed) action()
}

inline fun runIfAlive(context: Context?, action: () -> Unit) {
    val activity = context as? Activity
    if (activity != null) activity.runIfAlive(action) else if (context != null) action()
}

/** Runs the action only while the fragment is added to a live activity. */
inline fun Fragment?.runIfAttached(action: () -> Unit) {
    if (this != null && isAdded && context != null && activity?.isFinishing == false) action()
}

@JvmName("runIfAttachedTo")
inline fun runIfAttached(fragment: Fragment?, action: () -> Unit) = fragment.runIfAttached(action)

inline fun Fragment.runIfAdded(action: () -> Unit) {
    if (isAdded) action()
}

fun hideKeyboard(fragment: Fragment) {
    val view = fragment.view ?: fragment.activity?.currentFocus ?: return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: View(activity)
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Finds a view by id among the root view's descendants (the root itself excluded). */
@Suppress("UNCHECKED_CAST")
fun <T : View> findChildViewById(@IdRes id: Int, view: View?): T? {
    if (view !is ViewGroup) return null
    for (i in 0 until view.childCount) {
        val found = view.getChildAt(i).findViewById<View>(id)
        if (found != null) return found as T
    }
    return null
}

fun <T : View> findChildView(@IdRes id: Int, view: View?): T? = findChildViewById(id, view)

fun Context.resolveThemeAttr(@AttrRes attr: Int): TypedValue {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue
}

fun resolveThemeAttr(@AttrRes attr: Int, context: Context): TypedValue = context.resolveThemeAttr(attr)

@ColorInt
fun Context.resolveThemeColor(@AttrRes attr: Int): Int {
    val typedValue = resolveThemeAttr(attr)
    return if (typedValue.resourceId != 0) ContextCompat.getColor(this, typedValue.resourceId) else typedValue.data
}

@ColorInt
fun resolveThemeColor(@AttrRes attr: Int, context: Context?): Int = context?.resolveThemeColor(attr) ?: 0

@ColorInt
fun getColorFromAttr(@AttrRes attr: Int, context: Context): Int = context.resolveThemeColor(attr)

/** The volume label: highlighted in the given text style, or plain gray. */
fun applyHighlightStyle(textView: TextView, @StyleRes style: Int) {
    textView.setTextAppearance(style)
    textView.setTextColor(textView.context.resolveThemeColor(id.co.alrozo.R.attr.design_system_strong_blue))
}

fun applyGrayStyle(textView: TextView) {
    textView.setTextColor(textView.context.resolveThemeColor(id.co.alrozo.R.attr.design_system_dark_graylish_blue))
}

fun dateToString(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

fun formatDate(pattern: String, date: Date): String = dateToString(pattern, date)

fun Date.format(pattern: String, timeZone: TimeZone): String =
    SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.format(this)

fun toLongOrZero(value: String?): Long = value?.toLongOrNull() ?: 0L

/** Parses the chart's stored date form (AppGlobals.dateFormat, as the chart's screen sets it) in the device's time zone. */
fun String.parseDate(): Date = SimpleDateFormat(app.chart.AppGlobals.dateFormat, Locale.ENGLISH).parse(this) ?: Date(0)

/** The user id the crash reports are keyed by (see [app.util.ViewFinder.toUserId]). */
fun String.toUserId(): String = app.util.ViewFinder.toUserId(this)

fun <T> Fragment.observeData(liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner) { observer(it) }
}

fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

/** The fragment's lifecycle scope, for fire-and-forget work tied to the fragment. */
fun Fragment.scopeFor(): FragmentScope = FragmentScope(lifecycleScope)

class FragmentScope(private val scope: CoroutineScope) {
    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}

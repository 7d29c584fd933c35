/*
 * Kotlin extensions and helpers for Android views, fragments, theme attributes and text
 * formatting. resolveThemeColor builds on resolveThemeAttr, and the percentage and signed-value
 * formatters use it to colour text red, green or neutral by sign. The lifecycle guards run a block
 * only while an activity or fragment is usable. runSafely reports binding failures through
 * ErrorReporter instead of throwing them.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.background.ErrorReporter
import app.main2.BaseFragment
import id.co.alrozo.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.applySuffixStyle(context: Context): SpannableString {
    val spannable = SpannableString(this)
    // Styles only the last three characters. A string shorter than three gives an empty span at
    // its end; for example, "12" gives start 2 and end 2.
    val suffixStart = if (spannable.length < 3) spannable.length else spannable.length-3

    spannable.setSpan(
        TextAppearanceSpan(context, R.style.H6SemiBold),
        suffixStart,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannable
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun Fragment.hideKeyboard() {
    // Returns without doing anything when the fragment has no view or is not attached to an
    // activity.
    val view = view ?: return
    val activity = activity ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Safely executes a binding action on the fragment's binding.
 * Catches any failure and reports it.
 */
@Suppress("UNCHECKED_CAST")
inline fun <VB : androidx.viewbinding.ViewBinding, B : VB> BaseFragment<VB>.runSafely(crossinline block: B.() -> Unit) {
    // Exceptions from the block are swallowed and reported, so they never reach the caller. A
    // block typed for the concrete binding of a fragment declared with a wider one gets it cast.
    runCatching { (binding!! as B).block() }.onFailure {
        ErrorReporter.reportError(requireContext(), "interactBindingSafety", it.message?:"unknown error", "server's data issue")
    }
}

/**
 * Runs the given action only if the Activity is not null and not destroyed.
 */
inline fun Activity?.runIfAlive(action: () -> Unit) {
    if (this != null && !isDestroyed) action()
}

inline fun Fragment?.runIfAttached(crossinline doAction: () -> Unit) {
    // Every check must pass: the fragment is non-null, its activity is present and not finishing,
    // its context is present, and it is added. Any failing check skips the action.
    if (this != null && activity != null && activity?.isFinishing != true && context != null && isAdded) doAction()
}

@ColorInt
fun Context.resolveThemeColor(@AttrRes attr: Int): Int {
    val typedValue = resolveThemeAttr(attr)
    val resId = typedValue.resourceId
    // A non-zero resourceId means the attribute points at a colour resource. Otherwise the colour
    // value itself is held in data.
    return if (resId != 0) ContextCompat.getColor(this, resId) else typedValue.data
}

fun Context.resolveThemeAttr(@AttrRes attr: Int): TypedValue {
    val typedValue = TypedValue()
    val theme = theme
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue
}

fun setPercentageText(value: Double, textView: TextView) {
    when {
        value < 0 -> {
            // Formatting uses the default locale, and %% becomes a literal percent sign, so -1.5
            // shows as "-1.5%" and 2.0 as "+2.0%".
            textView.text = String.format("$value%%")
            textView.setTextColor(textView.context.resolveThemeColor(R.attr.walletColorPercentageRed))
        }
        value > 0 -> {
            textView.text = String.format("+$value%%")
            textView.setTextColor(textView.context.resolveThemeColor(R.attr.walletColorPercentageGreen))
        }
        else -> {
            textView.text = String.format("$value%%")
            textView.setTextColor(textView.context.resolveThemeColor(R.attr.walletColorIconSearch))
        }
    }
}

infix fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    // Wraps onSafeClick in a SafeClickListener built with a fresh LongRef for each call and 0 as
    // its last argument.
    val safeClickListener = SafeClickListener(kotlin.jvm.internal.Ref.LongRef(), { view: View? ->
        onSafeClick(view!!)
    }, 0)
    setOnClickListener(safeClickListener)
}

fun TextView.setColoredValue(value: String) {
    text = value
    when {
        // Colour depends only on the leading character: "-" gives red, "+" gives green, and
        // anything else gives the neutral colour.
        value.startsWith("-") -> {
            setTextColor(context.resolveThemeColor(R.attr.walletColorPercentageRed))
        }
        value.startsWith("+") -> {
            setTextColor(context.resolveThemeColor(R.attr.walletColorPercentageGreen))
        }
        else -> {
            setTextColor(context.resolveThemeColor(R.attr.walletColorIconSearch))
        }
    }
}

/**
 * Formats a seconds timestamp string to a date string using the provided format and locale.
 * Returns "Date Error" if the string is not a valid timestamp.
 */
fun String.formatTimestamp(format: String, locale: Locale): String {
    return try {
        val sdf = SimpleDateFormat(format, locale)
        // The string is read as seconds and scaled to milliseconds, so "1700000000" becomes
        // 1700000000000. A non-numeric string or a bad pattern throws, and the function returns
        // "Date Error".
        val timestamp = this.toLong()
        sdf.format(Date(timestamp * 1000))
    } catch (e: Exception) {
        "Date Error"
    }
}

/**
 * Convenience extension for [Locale.US]-formatted timestamp strings.
 */
fun String.formatTimestampUs(format: String): String =
    formatTimestamp(format, Locale.US)

/**
 * Uses FROM_HTML_MODE_COMPACT on API 24 and up, and the deprecated one-argument call below that.
 */
fun String.fromHtmlCompat(): Spanned =
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    else
        @Suppress("DEPRECATION") Html.fromHtml(this)

fun String.formatPercentage(): String {
    // Grouping commas are removed before parsing, and any unparseable input counts as zero, so
    // "abc" formats as "0%".
    val value = this.replace(",", "").toDoubleOrNull()?:0.0
    // Input that contains commas keeps its own text, so "1,234.5" gives "+1,234.5%". Without
    // commas the parsed double is printed instead, so "5" becomes "+5.0%".
    return when {
        value < 0 -> {
            if (this.contains(",")) "$this%" else String.format(
                Locale.US,
                "$value%%"
            )
        }
        value > 0 -> {
            if (this.contains(",")) "+$this%" else String.format(
                Locale.US,
                "+$value%%"
            )
        }
        else -> {
            // Zero is rounded to no decimals with grouping in the default locale, and then the %%
            // escape becomes a single percent sign, giving "0%".
            String.format(
                Locale.US,
                "${String.format("%,.0f", value)}%%"
            )
        }
    }
}

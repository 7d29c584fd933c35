/*
 * Passes calls made under util names on to the app.util helpers, CommonHelpers, QrCodeHelper and
 * the error reporter. Only two functions add behaviour of their own: interactBindingSafety catches
 * and reports failures, and formatPercentage gives null a default. Nothing here keeps state.
 */
package util

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.background.ErrorReporter
import app.util.CommonHelpers
import app.util.QrCodeHelper
import java.util.Locale
import app.util.formatPercentage as formatPercentageOf
import app.util.formatTimestamp as formatTimestampOf
import app.util.formatTimestampUs as formatTimestampUsOf
import app.util.fromHtmlCompat as fromHtmlCompatOf
import app.util.hide as hideView
import app.util.setColoredValue as setColoredValueOf
import app.util.setPercentageText as setPercentageTextOf
import app.util.show as showView

/*
 * The `util` helpers that hand on to app.util (its view and text helpers, CommonHelpers,
 * QrCodeHelper) and to the error reporter; kept apart from ViewExtensions.kt, which needs none
 * of them.
 */

fun View.hide() = hideView()

/**
 * hideView and showView are the aliased app.util extensions, so these calls go to app.util rather
 * than back to these functions.
 */
fun View.show() = showView()

/** Runs a binding action; a failure (for example from the server's data) is reported, not thrown. */
inline fun Fragment.interactBindingSafety(action: () -> Unit) {
    // Only Exception is caught, so Errors still escape. Because the function is inline, the action
    // may return from the calling function, and such a return is not reported.
    try {
        action()
    } catch (e: Exception) {
        // The fragment's context is passed as it is, so it is null once the fragment is detached;
        // an exception with no message is reported as "unknown error".
        ErrorReporter.reportError(context, "interactBindingSafety", e.message ?: "unknown error", "server's data issue")
    }
}

fun setPercentageText(value: Double, textView: TextView) = setPercentageTextOf(value, textView)

fun TextView.setColoredValue(value: String) = setColoredValueOf(value)

fun String.formatTimestamp(format: String, locale: Locale = Locale.getDefault()): String = formatTimestampOf(format, locale)

/**
 * The JvmName is needed because this function and the String.formatTimestamp extension above both
 * compile to a static method taking String, String and Locale.
 */
@JvmName("formatTimestampValue")
fun formatTimestamp(timestamp: String, format: String, locale: Locale): String = timestamp.formatTimestampOf(format, locale)

fun String.formatTimestampUs(format: String): String = formatTimestampUsOf(format)

fun String.fromHtmlCompat(): Spanned = fromHtmlCompatOf()

fun formatPercentage(value: String?): String = (value ?: "0").formatPercentageOf()

fun String.matchesPhoneRegex(regex: Regex): Boolean = CommonHelpers.matchesPhoneRegex(this, regex)

fun Context.linkifySpan(builder: SpannableStringBuilder, linkingStr: String, span: ClickableSpan, isBold: Boolean): SpannableString =
    CommonHelpers.linkifySpan(this, builder, linkingStr, span, isBold)

/**
 * This is renamed for the JVM for the same reason: once compiled, the Context.linkifySpan
 * extension above has the identical parameter list.
 */
@JvmName("linkifySpanOf")
fun linkifySpan(context: Context, builder: SpannableStringBuilder, linkingStr: String, span: ClickableSpan, isBold: Boolean): SpannableString =
    CommonHelpers.linkifySpan(context, builder, linkingStr, span, isBold)

fun createQrCodeWithDefaultLogo(activity: FragmentActivity, text: String): Bitmap? =
    QrCodeHelper.createQrCodeWithDefaultLogo(activity, text)

fun Bitmap.roundCorners(context: Context): Bitmap = QrCodeHelper.roundCorners(this, context)

fun Context.forceLogoutV3(waitForSignOut: Boolean, openOnBoarding: Boolean, from: String?, onButtonAction: () -> Unit) =
    CommonHelpers.forceLogoutV3(this, waitForSignOut, openOnBoarding, from, onButtonAction)

package common

import android.app.Activity
import android.view.View
import app.util.applySuffixStyle as suffixStyleOf
import util.runIfAlive as runIfAliveOf
import util.setSafeClickListener as setSafeClickListenerOf

/** Clicks within a second of the last handled one are dropped (see util.setSafeClickListener). */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit): Unit = setSafeClickListenerOf(onSafeClick)

fun View.setSafeClickListener(listener: View.OnClickListener): Unit = setSafeClickListenerOf(listener)

/** Runs the action only if the activity is neither finishing nor destroyed. */
fun Activity?.runIfAlive(action: () -> Unit): Unit = runIfAliveOf(action)

/** Runs the action only while the fragment is added to a live activity. */
fun androidx.fragment.app.Fragment?.runIfAttached(action: () -> Unit): Unit = util.runIfAttached(this, action)

/**
 * The last three characters of [text] styled as its unit (app.util.applySuffixStyle); with no
 * context (a screen already gone) the text stays unstyled.
 */
fun applySuffixStyle(context: android.content.Context?, text: String): android.text.SpannableString =
    if (context != null) text.suffixStyleOf(context) else android.text.SpannableString(text)

/** [fullText] in [textView] with its first [boldText] bold (app.util.HtmlTextHelper). */
fun setTextWithBoldPart(context: android.content.Context, textView: android.widget.TextView, fullText: String, boldText: String) =
    app.util.HtmlTextHelper.setTextWithBoldPart(context, textView, fullText, boldText)

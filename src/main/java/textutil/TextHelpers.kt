package textutil

import android.content.Context
import android.text.SpannableStringBuilder
import app.util.HtmlTextHelper

/** The HTML text with its list items shown as bullets: [HtmlTextHelper.buildBulletedHtml]. */
fun buildBulletedHtml(context: Context?, html: String?): SpannableStringBuilder = HtmlTextHelper.buildBulletedHtml(context, html)

/** Each word with its first letter in upper case, e.g. "bitcoin cash" gives "Bitcoin Cash". */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }

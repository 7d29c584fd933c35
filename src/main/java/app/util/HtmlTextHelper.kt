/*
 * Turns HTML and plain strings into styled spannable text for TextViews. buildBulletedHtml parses
 * HTML, using ListTagHandler on older platforms. It then replaces each BulletSpan the parser
 * produced with a BulletSpanStyle sized in density-independent pixels. setTextWithBoldPart gives
 * one substring of a text a heavier style.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.core.text.HtmlCompat
import id.co.alrozo.R
import org.xml.sax.XMLReader
import spans.BulletSpanStyle

object HtmlTextHelper {

    fun buildBulletedHtml(context: Context?, html: String?): SpannableStringBuilder {
        if (context == null || html == null) return SpannableStringBuilder("")

        // Below API 24 the framework parser passes ul and li to ListTagHandler, which writes
        // plain-text bullets, so the loop below finds no BulletSpan to replace. From API 24 on,
        // the compact mode marks list items with BulletSpan.
        val rawSpanned: Spanned = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Html.fromHtml(html, null, ListTagHandler())
        } else {
            HtmlCompat.fromHtml(
                html,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }

        val builder = SpannableStringBuilder(rawSpanned)
        // The spans are collected before the loop, so removing and adding spans inside it does not
        // change the array being iterated.
        val bulletSpans = builder.getSpans(0, builder.length, BulletSpan::class.java)

        for (span in bulletSpans) {
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            // The old span is removed before the new one is set on the same range, so each list
            // item keeps a single bullet.
            builder.removeSpan(span)

            // The 2 dp gap and 8 dp value are converted to pixels for this display; at a density
            // of 3.0 they become 6 and 24 px.
            val gapWidthPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics
            ).toInt()
            val bulletRadiusPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
            ).toInt()

            // With INCLUSIVE_EXCLUSIVE, text inserted at the item's start joins the span and text
            // inserted at its end does not.
            builder.setSpan(
                BulletSpanStyle(gapWidthPx, bulletRadiusPx),
                start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return builder
    }

    /** [buildBulletedHtml] under the name the withdraw and deposit screens use. */
    fun fromHtml(context: Context?, html: String?): SpannableStringBuilder = buildBulletedHtml(context, html)

    /**
     * From API 27 the R.style.FontSemiBold text appearance is applied, and older versions use a
     * plain bold StyleSpan. Only the first occurrence of boldText is styled. If it is absent, the
     * full text is shown unstyled.
     */
    fun setTextWithBoldPart(context: Context, textView: TextView, fullText: String, boldText: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            val spannable = SpannableString(fullText)
            // For fullText "Send 5 BTC" and boldText "5 BTC", start is 5 and end is 10; end is
            // used only once start is known to be found.
            val start = fullText.indexOf(boldText)
            val end = start + boldText.length

            if (start != -1) {
                spannable.setSpan(
                    TextAppearanceSpan(context, R.style.FontSemiBold),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            textView.text = spannable
        } else {
            // Fallback for older versions
            val start = fullText.indexOf(boldText)
            if (start != -1) {
                val end = start + boldText.length
                val spannable = SpannableStringBuilder(fullText)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = spannable
            } else {
                textView.text = fullText
            }
        }
    }

    /**
     * Each opening li appends a newline, a tab and a bullet character as plain text, and a closing
     * ul appends a newline to end the list.
     */
    class ListTagHandler : Html.TagHandler {
        override fun handleTag(opening: Boolean, tag: String, output: Editable, reader: XMLReader?) {
            if (tag == "ul" && !opening) {
                output.append("\n")
            }
            if (tag == "li" && opening) {
                output.append("\n\t\u2022")
            }
        }
    }
}

package helpers

/* View helpers under the names this package's callers import; they hand on to the ones in util. */

fun android.content.Context.linkifySpan(builder: android.text.SpannableStringBuilder, linkingStr: String, span: android.text.style.ClickableSpan, isBold: Boolean): android.text.SpannableString =
    util.linkifySpan(this, builder, linkingStr, span, isBold)

@JvmName("linkifySpanOf")
fun linkifySpan(context: android.content.Context, builder: android.text.SpannableStringBuilder, linkingStr: String, span: android.text.style.ClickableSpan, isBold: Boolean): android.text.SpannableString =
    util.linkifySpan(context, builder, linkingStr, span, isBold)

/** The HTML text with its list items shown as bullets: [app.util.HtmlTextHelper.buildBulletedHtml]. */
fun android.content.Context.buildBulletedHtml(html: String?): android.text.SpannableStringBuilder =
    app.util.HtmlTextHelper.buildBulletedHtml(this, html)

/*
 * Turns an HTML string into styled text, using compact mode so that blocks are separated by single
 * newlines.
 */
package account.photo;

import android.text.Html;
import android.text.Spanned;

/**
 * Helpers for HTML text formatting.
 */
public final class HtmlUtils {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
    }
}

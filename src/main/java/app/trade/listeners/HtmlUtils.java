/*
 * Converts an HTML string into styled Spanned text through the flags-taking platform Html.fromHtml
 * call.
 */
package app.trade.listeners;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {
    public static Spanned fromHtml(String html) {
        Spanned spanned = Html.fromHtml(html, 63);
        return spanned;
    }
}

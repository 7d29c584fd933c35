/*
 * Parses HTML into styled text; compact mode separates block elements with single newlines.
 */
package app.coin;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {
    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT);
    }
}

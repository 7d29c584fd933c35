/*
 * Converts an HTML string into styled Spanned text, passing the flag value 63 to Html.fromHtml.
 */
package app.velrozo;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {
    public static Spanned fromHtml(String str) {
        return Html.fromHtml(str, 63);
    }
}

package dialog;

import android.text.Html;
import android.text.Spanned;

/**
 * A utility to handle HTML to Spanned conversion.
 */
public final class HtmlConverter {

    /**
     * Converts an HTML string into a Spanned object for display in a TextView.
     *
     * @param html The HTML string to convert.
     * @return A Spanned object representing the formatted HTML.
     */
    public static Spanned toSpanned(String html) {
        // Compact mode separates block elements with one newline rather than two. This
        // Html.fromHtml overload needs API 24 or newer.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
    }

    /** The same conversion, under the name the network dialog calls. */
    public static Spanned fromHtml(String html) {
        return toSpanned(html);
    }
}

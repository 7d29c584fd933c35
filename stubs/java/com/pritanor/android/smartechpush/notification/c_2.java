// Stand-in for the push SDK's text helper (shrunk name; vendor SDK not served by Maven Central): turns an HTML
// string into styled text.
package com.pritanor.android.smartechpush.notification;

import android.text.Html;
import android.text.Spanned;

public final class c_2 {
    private c_2() {
    }

    public static Spanned c(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}

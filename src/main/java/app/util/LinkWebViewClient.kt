/*
 * Keeps the WebView from loading links itself. Every navigation request is passed to
 * CommonHelpers.openHelpPage with the DialogController's context. Returning true marks the request
 * as handled.
 */
package app.util

import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class LinkWebViewClient(private val context: DialogController) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}
    override fun onPageFinished(view: WebView, url: String) {}

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        // On N and later the request's URL is passed; on older versions the request object's
        // string form is passed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CommonHelpers.openHelpPage(context.context, request.url.toString(), null)
        } else {
            CommonHelpers.openHelpPage(context.context, request.toString(), null)
        }
        return true
    }
}

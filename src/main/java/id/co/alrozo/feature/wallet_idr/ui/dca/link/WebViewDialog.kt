/*
 * Adds a WebViewClient to GeneralWebViewDialog that inspects each navigation. A URL starting with
 * successUrl or failureUrl, compared ignoring case, passes its "message" query parameter to
 * listener, and the dialog then dismisses itself. While either prefix is null, that branch never
 * matches.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.link

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import dialogs.GeneralWebViewDialog

class WebViewDialog : GeneralWebViewDialog() {

    var successUrl: String? = null
    var failureUrl: String? = null

    var listener: WebViewCallback? = null

    override fun setupWebView(view: WebView) {
        super.setupWebView(view)
        view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.let { uri ->
                    if (successUrl?.let { uri.toString().startsWith(it, true) } == true) {
                        // getQueryParameter gives null when the parameter is absent, and Kotlin's
                        // toString turns that into the text "null".
                        listener?.onSuccess(uri.getQueryParameter("message").toString())
                        dismiss()
                    } else if (failureUrl?.let { uri.toString().startsWith(it, true) } == true) {
                        listener?.onFailure(uri.getQueryParameter("message").toString())
                        dismiss()
                    }
                }
                // The superclass result is returned even after a match, so this override does not
                // block the navigation; the dismiss call is what ends the flow.
                return super.shouldOverrideUrlLoading(view, request)
            }

        }
    }

    interface WebViewCallback {
        fun onSuccess(message: String)
        fun onFailure(message: String)
    }

}

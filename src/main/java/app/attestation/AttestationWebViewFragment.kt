/*
 * Shows a web page inside a dialog. onCreateView inflates the layout, looks up the close icon,
 * title and web view, wraps them in a WebBinding and passes the web view to setupWebView, which
 * loads the inherited url. After each page finishes, injected JavaScript restyles the body. Mailto
 * links go to an email app, and some web links go to openHelpPage instead of loading in place.
 * onViewCreated then hides the scroll bars and wires the close icon to dismiss, so it relies on
 * the webBinding that onCreateView has already set.
 */
package app.attestation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding3.WebBinding
import dialogs.GeneralWebViewDialog
import id.co.alrozo.R
import app.util.ViewFinder
import utils.openHelpPage
import utils.setSafeClickListener

/**
 * Reuses GeneralWebViewDialog's url property and its setupWebView hook. IntegrityManager sets url
 * on an instance before showing it.
 */
class AttestationWebViewFragment : GeneralWebViewDialog() {

    /**
     * The inherited url must be set before the view is created, because onCreateView calls
     * setupWebView, which loads it once.
     */
    private lateinit var webBinding: WebBinding

    /**
     * JavaScript is enabled so the onPageFinished script can run. Of the two webViewClient
     * assignments in this block, the later one with the custom client is the one left in effect.
     */
    override fun setupWebView(webView: WebView) {
        with(webView) {
            settings.javaScriptEnabled = true
            loadUrl(this@AttestationWebViewFragment.url)
            webViewClient = WebViewClient()
            val webClient =
                object : WebViewClient() {
                    // Runs after every page load, including pages reached through links. It
                    // justifies the text, sets the side margins to zero and adds 70px of bottom
                    // padding.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        view?.loadUrl(
                            "javascript:"
                                        + "(function() { "+"document.body.style.textAlign = 'justify'; "+ "document.body.style.marginRight = '0px'; " + "document.body.style.marginLeft = '0px'; " + "document.body.style.paddingBottom = '70px';" +"})()")
                    }
                    // This is the overload that receives a WebResourceRequest. Returning true
                    // stops the WebView from navigating to the link itself.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?,
                    ): Boolean {
                        // For mailto links, an ACTION_SENDTO intent is started with the whole URI.
                        // If no app can handle it, the ActivityNotFoundException is caught and
                        // ignored, and the link still counts as handled, so nothing loads in the
                        // WebView.
                        if (request?.url.toString().startsWith("mailto:")) {
                            try {
                                startActivity(Intent(Intent.ACTION_SENDTO).apply {
                                    data = Uri.parse(request?.url.toString())
                                })
                            } catch (e: ActivityNotFoundException) { }
                            return true
                        } else if (request?.url?.scheme.equals("https")) {
                            if (request?.url?.host.equals("exchange.example", ignoreCase = true)) {
                                openHelpPage(requireContext(), "${request?.url}", null)
                                return true
                            } else if (request?.url?.host?.endsWith(".exchange.example") == true) {
                                openHelpPage(requireContext(), "${request?.url}", null)
                                return true
                            }
                        }
                        return super.shouldOverrideUrlLoading(view, request)
                    }

                    // This is the older String overload. Unlike the request overload, it sends
                    // every URL that ViewFinder.isWebUrl accepts to openHelpPage, not only
                    // exchange.example hosts.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        if (url != null) {
                            if (url.startsWith("mailto:")) {
                                try {
                                    startActivity(Intent(Intent.ACTION_SENDTO).apply {
                                        data = Uri.parse(url)
                                    })
                                } catch (e: ActivityNotFoundException) { }
                                return true
                            } else if (ViewFinder.isWebUrl(url)) {
                                openHelpPage(requireContext(), url, null)
                                return true
                            }
                        }
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                }
            webViewClient = webClient
            // Downloads started from the page are handed to AttestationDownloadListener, which
            // receives this dialog.
            setDownloadListener(
                AttestationDownloadListener(this@AttestationWebViewFragment),
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_webview_attestation, null, false)
        // Each required view is looked up by id. A missing view throws NullPointerException with
        // the resource name, so a layout mismatch fails when the view is created.
        val imageView = ViewFinder.findChildViewById(R.id.ivClose, view) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName( R.id.ivClose))
        )
        val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName( R.id.tvTitle))
        )
        val webView = ViewFinder.findChildViewById(R.id.webView, view) as WebView? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.webView))
        )
        // The root must be a ConstraintLayout or this cast throws. tvTitle is checked for presence
        // but is not stored in the binding.
        webBinding = WebBinding(view as ConstraintLayout, imageView, webView)
        // Called here, before onViewCreated, so the url is loaded once each time the view is
        // created.
        setupWebView(webView)
        return webBinding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // webBinding was set in onCreateView. The close icon dismisses the dialog through
        // setSafeClickListener.
        with(webBinding) {
            webView.isVerticalScrollBarEnabled = false
            webView.isHorizontalScrollBarEnabled = false
            imageView.setSafeClickListener { dismiss() }
        }
    }
}

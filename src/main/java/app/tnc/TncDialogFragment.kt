/*
 * Shows a web page in a dialog WebView and restyles it with injected JavaScript after each load.
 * Mailto links go to an email app, and https links on exchange.example go to the app's help page.
 * onCreateView inflates the binding and calls setupWebView, which loads the inherited url and
 * installs the link-routing client and the download listener. onViewCreated then uses that binding
 * to hide the scrollbars and wire the close button.
 */
package app.tnc

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import app.util.CommonHelpers
import app.util.setSafeClickListener
import dialogs.GeneralWebViewDialog
import app.tnc.dialog.FragmentDownloadListener as WebDownloadListener
import ui.binding.WebViewBinding
import id.co.alrozo.R as AppR

class TncDialogFragment(mContext: Context): GeneralWebViewDialog() {

    /**
     * Kept from the constructor and passed to CommonHelpers.openHelpPage for intercepted links.
     */
    private val context = mContext
    private var url2 = ""
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    private lateinit var binding4: WebViewBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = dialogLazy
        // If the window is null, the animation style is not applied.
        dialog.window?.attributes?.windowAnimations = AppR.style.WebViewTncCreateAccount
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding4 = WebViewBinding.inflate(layoutInflater)
        setupWebView(binding4.webView)
        return binding4.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupWebView(view: WebView) {
        view.settings.javaScriptEnabled = true
        view.loadUrl(url)
        view.webViewClient = WebViewClient()

        // This client replaces the plain WebViewClient set just above. Both URL hooks below apply
        // the same rules, so the request-based and string-based callbacks route links the same
        // way.
        view.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                // Depends on the JavaScript setting above. After every finished load it justifies
                // the body text, removes the side margins and adds 70px of bottom padding.
                view?.loadUrl("javascript:(function() { " +
                        "document.body.style.textAlign = 'justify'; " +
                        "document.body.style.marginRight = '0px'; " +
                        "document.body.style.marginLeft = '0px'; " +
                        "document.body.style.paddingBottom = '70px';" +
                        "})()")
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                request?.let {
                    val url = request.url.toString()
                    // Returning true stops the WebView from loading the mailto link. If no email
                    // app is installed, the ActivityNotFoundException is swallowed and nothing
                    // opens.
                    if (url.startsWith("mailto:")) {
                        val emailIntent = Intent(Intent.ACTION_SENDTO)
                        emailIntent.data = Uri.parse(request.url.toString())
                        try { startActivity(emailIntent) } catch (e: ActivityNotFoundException) { }
                        return true
                    } else if ((request.url.scheme?.equals("https", ignoreCase = false) == true)) {
                        if ((request.url.host?.equals("exchange.example", ignoreCase = true) == true)) {
                            CommonHelpers.openHelpPage(context, request.url.toString(), null)
                            return true
                        } else if ((request.url.host?.endsWith(".exchange.example") == true)) {
                            CommonHelpers.openHelpPage(context, request.url.toString(), null)
                            return true
                        }
                    }
                }
                // All other links, including non-https ones, fall to the default handling, which
                // lets the WebView load them itself.
                return super.shouldOverrideUrlLoading(view, request)
            }

            // String-based overload, used by older WebView versions, with the same routing as the
            // request-based one.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    val uri = url.toUri()
                    if (url.startsWith("mailto:")) {
                        val emailIntent = Intent(Intent.ACTION_SENDTO)
                        emailIntent.data = Uri.parse(url)
                        try { startActivity(emailIntent) } catch (e: ActivityNotFoundException) { }
                        return true
                    } else if ((uri.scheme?.equals("https", ignoreCase = false) == true)) {
                        if ((uri.host?.equals("exchange.example", ignoreCase = true) == true)) {
                            CommonHelpers.openHelpPage(context, url, null)
                            return true
                        } else if ((uri.host?.endsWith(".exchange.example") == true)) {
                            CommonHelpers.openHelpPage(context, url, null)
                            return true
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

        }

        // Downloads started from the page go to a listener built with this fragment.
        view.setDownloadListener(WebDownloadListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding4.webView.isVerticalScrollBarEnabled = false
        binding4.webView.isHorizontalScrollBarEnabled = false

        binding4.ivClose.setSafeClickListener {
            this.dismiss()
        }
    }
}

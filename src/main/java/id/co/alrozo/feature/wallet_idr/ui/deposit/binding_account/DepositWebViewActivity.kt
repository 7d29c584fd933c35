/*
 * Shows a web page in a WebView and hands a result back to the caller once the page navigates to a
 * matching URL. onCreate reads a JSON extra into DepositWebViewContract and stores its reference
 * as the start URL, token as the toolbar title, url as the path to match and title as the event to
 * match. Both shouldOverrideUrlLoading overloads pass each navigation to handleDepositResult. On a
 * match it returns the "status" query parameter under "is_success_event" with RESULT_OK and
 * finishes. pathMatch and eventMatch must be set before loadUrl, which onCreate calls last.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.binding_account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import app.main2.BaseActivity2 as BaseActivity
import app.ui.binding2.WebViewBinding
import app.navigation.NavigationContract
import app.navigation.DepositWebViewContract
import app.util.ViewFinder

import com.google.gson.Gson

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.wallet_idr.R

class DepositWebViewActivity : BaseActivity<WebViewBinding>() {

    private var navigationUrl:String? = null
    private var pathMatch:String? = null
    private var eventMatch:String? = null
    private var title: String? = null

    private val depositWebViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning true stops the WebView from loading the matched URL.
            if (url != null && handleDepositResult(Uri.parse(url))) return true
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return if (handleDepositResult(request?.url)) true else super.shouldOverrideUrlLoading(view, request)
        }

        // Finishes with the reported status once the redirect hits the expected path and event.
        private fun handleDepositResult(uri: Uri?): Boolean {
            // Path matching is case-sensitive and the event is not: with pathMatch "/done" and
            // eventMatch "deposit", "/done?event=DEPOSIT&status=1" matches and returns "1", while
            // "/Done?event=deposit" loads normally.
            if (uri != null && uri.path.equals(pathMatch, ignoreCase = false) && uri.getQueryParameter("event").equals(eventMatch, ignoreCase = true)) {
                val intent = Intent()
                // Stored as a String, and null if the URL has no status parameter.
                intent.putExtra("is_success_event", uri.getQueryParameter("status"))
                setResult(Activity.RESULT_OK, intent)
                finish()
                return true
            }
            return false
        }
    }

    override fun inflateBinding(): WebViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_deposit_webview, null, false)
        // Records which lookup is pending, so the exception names the first view that is missing.
        var missingId = R.id.toolbar
        val toolbar = ViewFinder.findChildView(R.id.toolbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            missingId = R.id.webView
            val webView = ViewFinder.findChildView(R.id.webView, view) as WebView?
            if (webView != null) {
                return WebViewBinding(view as ConstraintLayout, toolbar, webView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val additional = intent.extras?.getString("KEY_NAVIGATION")
        // Gson returns null for a null extra, so each field read below is null-safe.
        val nav = Gson().fromJson(additional, DepositWebViewContract::class.java)
        navigationUrl = nav?.reference
        title = nav?.token
        pathMatch = nav?.url
        eventMatch = nav?.title

        binding.toolbar.setTitle(title.orEmpty())
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = depositWebViewClient
        binding.toolbar.setNavBackListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.webView.loadUrl(navigationUrl.orEmpty())
    }
}

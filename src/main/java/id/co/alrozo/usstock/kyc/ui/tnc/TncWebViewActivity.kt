/*
 * Shows, in a WebView, the page whose url arrives in the key_url intent extra sent by TncFragment.
 */
package id.co.alrozo.usstock.kyc.ui.tnc

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import bindings.TncWebViewBinding
import id.co.alrozo.usstock_kyc.R

class TncWebViewActivity : BaseActivity2<ViewBinding>(){

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun inflateBinding(): ViewBinding {
        val view: View? = layoutInflater.inflate(R.layout.activity_tnc_web_view, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The web view is the layout's root
        val webView = view as WebView
        // The same WebView serves as both the binding's root and its webView field.
        return TncWebViewBinding(webView, webView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("key_url")
        val webView = (binding!! as TncWebViewBinding).webView
        // JavaScript is turned on before the page loads; without a key_url extra nothing is
        // loaded.
        webView.settings.javaScriptEnabled = true
        url?.let {
            webView.loadUrl(it)
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.webViewClient = WebViewClient()
    }
}

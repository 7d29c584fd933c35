/*
 * Shows url in a full-screen dialog fragment whose whole layout is a single WebView. The dialog
 * comes from dialogLazy, which is built once per instance with the FullHeightWidth_Dialog style.
 * onStart stretches its window, and onDestroyView dismisses it.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import app.binding3.WebViewPairBinding
import id.co.alrozo.R

abstract class GeneralWebViewDialog : DialogFragment() {

    private lateinit var binding: WebViewPairBinding

    val dialogLazy: Dialog by lazy { Dialog(requireContext(), R.style.FullHeightWidth_Dialog) }

    var url: String = ""

    /**
     * Works on binding.firstWebView rather than the passed view, though here both are the same
     * object; JavaScript is enabled, url is loaded, and then a plain WebViewClient keeps link taps
     * inside this view.
     */
    open fun setupWebView(view: WebView) {
        binding.firstWebView.apply {
            settings.javaScriptEnabled = true

            loadUrl(this@GeneralWebViewDialog.url)

            webViewClient = WebViewClient()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return dialogLazy
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // When restored from saved state the dialog is dismissed, though the view is still built
        // and returned.
        if (savedInstanceState != null) dismiss()

        val view: View? = layoutInflater.inflate(R.layout.dialog_general_webview, null, false)
        if (view == null) throw NullPointerException("rootView")
        val webView = view as WebView

        binding = WebViewPairBinding(webView, webView)

        setupWebView(webView)

        return binding.firstWebView
    }

    override fun onDestroyView() {

        dialogLazy.dismiss()

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        dialog?.window?.setLayout(-1, -1)
    }


}

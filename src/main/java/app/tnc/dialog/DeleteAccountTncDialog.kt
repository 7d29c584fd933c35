/*
 * Shows the account-deletion terms in a web view dialog and reports acceptance through an
 * ActionListener. Callers set htmlContent, contextRef and callback before the view is created.
 * onCreateView inflates the layout, checks each required child view and builds the binding, then
 * setupWebView loads the HTML. When the page finishes loading, stored user settings decide whether
 * a dark palette is injected by JavaScript, and the agree button fades in if there is content.
 * onStart sizes the window from the screen width, and onViewCreated makes close and agree dismiss
 * the dialog.
 */
package app.tnc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogDeleteAccountWebviewBinding
import app.listeners.ActionListener
import app.util.findChildViewById
import app.util.setSafeClickListener
import dialogs.GeneralWebViewDialog
import id.co.alrozo.R
import id.co.alrozo.account.R as AccountR
import java.lang.ref.WeakReference
import preferences.UserPreferences
import database2.PrefsHelper

class DeleteAccountTncDialog : GeneralWebViewDialog() {

    @JvmField
    val dialogKey = "KEY_DIALOG_TNC_DELETE_ACCOUNT"
    @JvmField
    var htmlContent = ""
    /**
     * Held weakly so the dialog does not keep the context alive; when it is null or collected,
     * onPageFinished skips both the theme check and the button reveal.
     */
    var contextRef: WeakReference<Context>? = null

    /**
     * Invoked only from the agree button, after the dialog has been dismissed.
     */
    var callback: ActionListener? = null

    lateinit var binding: DialogDeleteAccountWebviewBinding

    /**
     * Built on first use from the context in contextRef, and null when no reference is set or its
     * context has been collected.
     */
    private val dialogLazy2 by lazy {
        when {
            contextRef != null && contextRef?.get() != null -> contextRef?.get()?.let { Dialog(it) }
            contextRef != null && contextRef?.get() != null -> contextRef?.get()?.let { Dialog(it) }
            contextRef != null && contextRef?.get() != null -> contextRef?.get()?.let { Dialog(it) }
            else -> null
        }
    }

    override fun setupWebView(view: WebView) {
        // JavaScript must stay enabled, because the dark theme is applied by loading a javascript:
        // URL into the page.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                contextRef?.get()?.let { context ->
                    val settings = try {
                        // Any exception while reading stored settings is treated as having no
                        // settings.
                        PrefsHelper.Reader().getObject(
                            context,
                            UserPreferences::class.java,
                            "SHARED_PREF_KEY_OBJECT_SETTINGS",
                            "additional_data"
                        ) as UserPreferences?
                    } catch (ex: Exception) {
                        null
                    }
                    // Without stored settings the light theme is assumed
                    val isWhite = if (settings != null) settings.white == true else true

                    // Dark theme: recolour the page background and text
                    if(!isWhite) {
                        // The injected style element uses !important rules, so the page's own
                        // paragraph and list colours are forced to white.
                        view?.loadUrl("javascript:(function() { document.body.style.backgroundColor = '#141D26';" +
                                "var style = document.createElement('style');" +
                                "style.textContent = 'p { color: #FFFFFF !important; }' + " +
                                "'div.content p { color: #FFFFFF; }' + " +
                                "'div.content ol { color: #FFFFFF; }' + " +
                                "'ul, li { color: #FFFFFF !important; }' + " +
                                "document.head.appendChild(style);" +
                                "})()")
                    }


                    // The agree button fades in over 300 ms only when there is non-blank content
                    // to agree to.
                    if (!htmlContent.isNullOrBlank()) {
                        binding.btnWebView.apply {
                            alpha = 0f
                            visibility = View.VISIBLE
                            animate().alpha(1f).setDuration(300).start()
                        }
                    }
                }
            }
        }
        // Download requests from the page are passed to a FragmentDownloadListener built for this
        // dialog.
        binding.webView.setDownloadListener(FragmentDownloadListener(this))
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Applies the window animation style to dialogLazy before returning it.
        return dialogLazy.apply {
            window?.attributes?.windowAnimations = R.style.WebViewTncCreateAccount
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // htmlContent and callback are plain fields that are not saved in the Bundle, so a
        // recreated dialog would have no content and no callback; it dismisses itself instead.
        if (savedInstanceState != null) {
            dismiss()
        }
        val view = layoutInflater.inflate(R.layout.dialog_delete_account_webview, null, false)
        // missingId always holds the id checked next, so the exception below names the first child
        // view that is missing.
        var missingId = R.id.btnWebView
        val btnWebView = findChildViewById<Button>(R.id.btnWebView, view)
        if (btnWebView != null) {
            missingId = R.id.flWebView
            // The ScrollView is required to exist but is not kept in the binding.
            if (findChildViewById<ScrollView>(R.id.flWebView, view) != null) {
                missingId = R.id.ivClose
                val ivClose = findChildViewById<ImageView>(R.id.ivClose, view)
                if (ivClose != null) {
                    missingId = R.id.tvToolbar
                    val tvToolbar = findChildViewById<TextView>(R.id.tvToolbar, view)
                    if (tvToolbar != null) {
                        missingId = R.id.webView
                        val webView = findChildViewById<WebView>(R.id.webView, view)
                        if (webView != null) {
                            binding = DialogDeleteAccountWebviewBinding(
                                view as ConstraintLayout,
                                btnWebView,
                                ivClose,
                                tvToolbar,
                                webView
                            )
                            // setupWebView uses binding.webView rather than its argument, so the
                            // binding has to be assigned first.
                            setupWebView(webView)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        dialogLazy2?.dismiss()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val params = dialog?.window?.attributes
        // Both dimensions come from the screen width: on a 1080 px wide screen the dialog is 972
        // px wide and 1620 px tall.
        params?.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        params?.height = (resources.displayMetrics.widthPixels * 1.5).toInt()
        params?.dimAmount = 0.5f

        dialog?.window?.apply {
            setDimAmount(0.8f)
            // Writing the attributes back applies the changed width and height, replacing the
            // WRAP_CONTENT layout set above.
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvToolbar.text = resources.getString(AccountR.string.delete_account_confirm_tnc_title)
        binding.btnWebView.text = resources.getString(AccountR.string.delete_account_confirm_tnc_i_agree)

        binding.ivClose.setSafeClickListener {
            dismiss()
        }
        // Dismissal happens before the callback runs, so the listener acts after the dialog has
        // been closed.
        binding.btnWebView.setSafeClickListener {
            dismiss()
            callback?.onAction()
        }
    }

    companion object{
        const val INITIAL_FLAG = 0
    }
}

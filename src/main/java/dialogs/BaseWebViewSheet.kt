/*
 * Shows web content in a bottom sheet, either a remote page from url or an HTML string from
 * htmlContent. show() sets the fields and adds the sheet under the tag general_webview.
 * onCreateView then builds the binding and gives the WebView a BottomSheetWebViewClient. That
 * client reads binding, title and openExternally back from the sheet, so binding must be assigned
 * before any page loads. When openExternally is true and HTML is given, a script that colours the
 * page to the stored light or dark setting is appended before loading.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.binding3.WebViewDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.alrozo.R
import preferences.UserPreferences
import database2.PrefsHelper
import app.util.ViewFinder

abstract class BaseWebViewSheet : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Assigned in onCreateView and read by BottomSheetWebViewClient; reading it before the view is
     * created throws.
     */
    lateinit var binding: WebViewDialogBinding

    /** Sets [flags] as the system UI visibility of the sheet's window (0 keeps the bars' default icons). */
    @Suppress("DEPRECATION")
    private fun showSystemBarIcons(flags: Int, dialog: BottomSheetDialog) {
        dialog.window?.decorView?.systemUiVisibility = flags
    }

    var url = ""
    var htmlContent = ""
    var title = ""
    /**
     * Nullable; every check compares with true, so null behaves like false.
     */
    var openExternally: Boolean? = false


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return super.onCreateDialog(savedInstanceState).apply bottomSheetDialog@{

            // Runs each time the dialog is shown, resetting the system UI flags of its window to
            // DEFAULT_FLAGS.
            setOnShowListener lit@{

                showSystemBarIcons(DEFAULT_FLAGS, this as BottomSheetDialog)

            }

        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Inflates with the fragment's own layoutInflater and no parent, so the inflater and
        // container arguments go unused.
        val view: View = layoutInflater.inflate(R.layout.dialog_bottom_sheet_webview, null, false)

        binding = run {
            val layout = view as RelativeLayout
            // If any of the three looked-up views is absent, creation stops with an exception
            // naming the resource rather than leaving binding incomplete.
            fun missingView(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
            val closeIcon = ViewFinder.findChildViewById(R.id.ivClose, view) as ImageView?
                ?: missingView(R.id.ivClose)
            val titleView = ViewFinder.findChildViewById(R.id.tvDialogTitle, view) as TextView?
                ?: missingView(R.id.tvDialogTitle)
            val webView = ViewFinder.findChildViewById(R.id.webView, view) as WebView?
                ?: missingView(R.id.webView)
            WebViewDialogBinding(layout, closeIcon, titleView, webView)
        }

        with(binding.webview.settings) {
            javaScriptEnabled = true
        }

        binding.webview.webViewClient = BottomSheetWebViewClient(this)

        // A non-empty htmlContent takes precedence; url is loaded only when no HTML string was
        // given.
        if (htmlContent.isNotEmpty()) {

            if (openExternally == true) {

                val context: Context = requireContext()

                // A failure while reading the stored settings is swallowed and treated like having
                // no settings.
                val settings: UserPreferences? = try {
                    PrefsHelper.SharedPrefsCache().prefsShared(
                        context,
                        UserPreferences::class.java,
                        "SHARED_PREF_KEY_OBJECT_SETTINGS",
                        "additional_data"
                    ) as UserPreferences?
                } catch (e: Exception) {
                    null
                }

                // Without stored settings the light colours are used
                val isWhite: Boolean = if (settings != null) settings.white == true else true

                val themeColor: String
                val contrastColor: String

                if (isWhite) {
                    themeColor = "#ffffff"
                    contrastColor = "#000000"
                } else {
                    themeColor = "#182632"
                    contrastColor = "#FFF"
                }

                // Colours the loaded page to match the app theme
                val customCss = """
            <script type='text/javascript'>
                var backgroundColor = '${themeColor}';
                var textColor = '${contrastColor}';
                document.addEventListener('DOMContentLoaded', function() {
                    document.body.style.backgroundColor = backgroundColor;
                    document.body.style.color = textColor;
                });
            </script>
        """
                // The result is stored back into htmlContent, so the script stays part of the
                // content for any later load.
                htmlContent = htmlContent + customCss

            }

            // With a null base URL and a null history URL, the string is loaded as a standalone
            // text/html document in UTF-8.
            binding.webview.loadDataWithBaseURL(
                null,
                htmlContent,
                "text/html",
                "UTF-8",
                null
            )

        }

        else binding.webview.loadUrl(url)

        binding.iconImage.setOnClickListener {

            dismiss()

        }

        return binding.rootLayout

    }


    /**
     * A null url or htmlContent keeps the current field value, while openExternally is always
     * overwritten, null included. The sheet is added only when no fragment tagged general_webview
     * exists; otherwise this instance is dismissed instead of shown.
     */
    fun show(
        manager: FragmentManager,
        url: String? = "",
        title: String,
        htmlContent: String? = "",
        openExternally: Boolean? = false
    ) {
        this.openExternally = openExternally

        if (url != null) this.url = url
        if (htmlContent != null) this.htmlContent = htmlContent

        if (manager.findFragmentByTag("general_webview") == null) {
            val tag = "general_webview"
            manager.beginTransaction().add(this@BaseWebViewSheet, tag).commit()
        } else {
            dismissAllowingStateLoss()
        }

        // commit() schedules the transaction rather than running it at once, so the title set here
        // is in place before the client shows it on page finish.
        this.title = title

    }

}

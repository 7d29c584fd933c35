/*
 * Drives the sheet's header and link handling: once a page finishes, the title and close icon
 * become visible, and every link tap is handled here instead of by the WebView.
 */
package dialogs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BottomSheetWebViewClient(private val sheet: BaseWebViewSheet) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        sheet.binding.titleText.apply {
            text = sheet.title
            visibility = View.VISIBLE
        }

        sheet.binding.iconImage.visibility = View.VISIBLE
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {

        // With openExternally true, http and https links open in another app and all others load
        // in the same view; returning true stops the WebView's own navigation.
        val url:String = request?.url.toString()

        if (sheet.openExternally == true
            && (url.startsWith("http://") || url.startsWith("https://"))) {

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

            sheet.startActivity(intent)

        }

        else view?.loadUrl(url)

        return true
    }

}

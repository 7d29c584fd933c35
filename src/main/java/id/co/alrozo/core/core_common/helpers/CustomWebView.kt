/*
 * Subclasses WebView with the two-argument constructor used for inflation from a layout; the
 * scroll override only forwards each change to the superclass.
 */
package id.co.alrozo.core.core_common.helpers

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.listeners.AgreementListener

class CustomWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs, 0) {

    override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
        super.onScrollChanged(l, t, oldL, oldT)
    }

    // The listener is accepted but bottom-reached events are not reported.
    fun setOnBottomReachedListener(agreementListener: AgreementListener) {
    }
}

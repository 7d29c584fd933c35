/*
 * Turns WebViewDialog outcomes into activity results: success returns the message under result
 * code 99 and finishes the screen, while failure only shows a toast.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.link

import android.content.Intent
import toast.showToast

class WalletLinkListener(
    private val activity: DcaLinkWalletAccountActivity
) : WebViewDialog.WebViewCallback {

    override fun onSuccess(message: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("KEY_RESULT_MESSAGE", message)
        activity.setResult(99, returnIntent)
        activity.finish()
    }

    override fun onFailure(message: String) {
        activity.showToast(message, 102)
    }

}

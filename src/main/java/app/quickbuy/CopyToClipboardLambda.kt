/*
 * Copies an account number to the system clipboard when invoked as a no-argument function, then
 * reports the result with a toast. The clip holds the account number, and the caller's label
 * appears only in the success message. Any exception during the copy or the success toast switches
 * to the failure toast instead.
 */
package app.quickbuy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import toast.ToastHelper
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailFragment
import id.co.alrozo.quick_buy.R

class CopyToClipboardLambda(
    private val fragment: QuickBuyPendingDetailFragment,
    private val accountNumber: String,
    private val label: String
) : () -> Unit {

    override fun invoke() {
        // A detached fragment (requireActivity throws) or a failed cast does not crash; the
        // failure toast is shown while the fragment is still added.
        try {
            fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE).let {
                val clipboardManager = it as ClipboardManager
                // The clip label the system sees is fixed; the constructor's label goes only into
                // the success text.
                val clipData = ClipData.newPlainText("Account Number", accountNumber)
                clipboardManager.setPrimaryClip(clipData)
                // The success toast passes 101 and the failure toast passes 102, and both take
                // their context from the fragment's hostContext.
                ToastHelper.showToast(
                    fragment.hostContext,
                    fragment.resources.getString(
                        R.string.succesfully_copied,
                        label
                    ),
                    101
                )
            }
        } catch (e: Exception) {
            if (fragment.isAdded) {
                ToastHelper.showToast(
                    fragment.hostContext,
                    fragment.resources.getString(R.string.failed_copy_clipboard),
                    102
                )
            }
        }

    }
}

/*
 * Copies the given account number to the system clipboard as plain text labeled "Account Number",
 * then shows a success toast. If any step in the try block throws, a failure toast is shown
 * instead.
 */
package syranex

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.retail.DepositPendingRetailFragment
import id.co.alrozo.wallet_idr.R
import toast.ToastHelper

class CopyAccountNumberAction(
    private val fragment: DepositPendingRetailFragment,
    private val accountNumber: String
) : () -> Unit {

    override fun invoke() {
        try {
            // Copy ke clipboard
            val clipboard = fragment.requireActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Account Number", accountNumber)
            // Code 101 marks success here and 102 marks failure, the same code
            // ShowErrorMessageAction uses for errors.
            clipboard.setPrimaryClip(clip)

            // Tampilkan pesan sukses
            ToastHelper.showToast(
                fragment.mContext,
                fragment.resources.getString(R.string.payment_code_has_been_copied),
                101
            )
        } catch (e: Exception) {
            // Tampilkan pesan error
            ToastHelper.showToast(
                fragment.mContext,
                fragment.resources.getString(R.string.failed_copy_clipboard),
                102
            )
        }
    }
}

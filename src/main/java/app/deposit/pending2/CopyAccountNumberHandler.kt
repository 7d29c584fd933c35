/*
 * Handles a copy tap on a pending deposit: puts its payment code on the clipboard as plain text
 * and confirms with a toast whose wording depends on whether the payment category is bank
 * transfer. Any exception in that sequence is caught and becomes a warning modal, also worded by
 * category, shown through CopyFailureDialogAction.
 */
package app.deposit.pending2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.dca.model.DepositPending
import app.util.runIfAlive
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity
import id.co.alrozo.wallet_idr.R
import toast.ToastHelper

/**
 * Copies the payment code to the clipboard and shows a toast.
 * On failure, shows a warning modal.
 */
internal class CopyAccountNumberHandler(
    private val activity: DepositPendingListActivity,
) : Function1<DepositPending, Unit> {

    override fun invoke(model: DepositPending) {
        // With no payment code there is nothing to copy, so the tap is ignored with neither toast
        // nor modal.
        val paymentCode = model.paymentCode ?: return
        val paymentCategory = model.paymentCategory

        try {
            var message = activity.resources.getString(R.string.payment_code_has_been_copied)
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Account Number", paymentCode)
            clipboard.setPrimaryClip(clip)

            // Only an exact match on "bank_transfer" switches the toast to the va_has_been_copied
            // text; a null or any other category keeps the payment-code text.
            if (PAYMENT_METHOD_BANK_TRANSFER == paymentCategory) {
                message = activity.resources.getString(R.string.va_has_been_copied)
            }
            activity.context?.let { ToastHelper.showToast(it, message, 101) }
        } catch (e: Exception) {
            val title: String
            val contentCopy: String
            if (PAYMENT_METHOD_BANK_TRANSFER == paymentCategory) {
                title = activity.resources.getString(R.string.title_can_not_copy_va)
                contentCopy = activity.resources.getString(R.string.content_can_not_copy_va)
            } else {
                title = activity.resources.getString(R.string.title_can_not_copy_pc)
                contentCopy = activity.resources.getString(R.string.content_can_not_copy_pc)
            }
            // The modal is handed to runIfAlive instead of being shown directly.
            activity.runIfAlive(CopyFailureDialogAction(activity, title, contentCopy))
        }
    }

    private companion object {
        const val PAYMENT_METHOD_BANK_TRANSFER = "bank_transfer"
    }
}

/*
 * Copies the transaction ID shown on the order-detail screen to the system clipboard as plain
 * text, then confirms with a toast. The text is read from the view, so it is whatever
 * OrderDetailStateHandler last wrote into transactionIdValue, which is the order ID.
 */
package app.feature.openorder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.ui.binding7.OpenOrderDetailBinding
import id.co.alrozo.R
import id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity
import toast.ToastHelper

/**
 * Action to copy the Transaction ID to the clipboard.
 */
        /**
         * Copies the current transaction ID value to the system clipboard.
         */
class CopyTransactionIdAction(
    private val activity: OpenOrderDetailActivity,
    private val binding: OpenOrderDetailBinding
) : () -> Unit {
    override fun invoke() {
        val trans = binding.transactionIdValue.text.toString()
        // Any exception from looking up the clipboard service, casting it or setting the clip is
        // caught here. The user then sees a short "failed" toast instead of a crash.
        try {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                activity.resources.getString(R.string.copy_action),
                trans
            )
            clipboard.setPrimaryClip(clip)
            ToastHelper.showToast(
                activity,
                activity.resources.getString(R.string.success_copy_id_transaction),
                103
            )
        } catch (ex: Exception) {
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.failed),
                Toast.LENGTH_SHORT
            ).show()
            ex.printStackTrace()
        }
    }
}

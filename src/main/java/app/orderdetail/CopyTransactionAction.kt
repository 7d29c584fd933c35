/*
 * Copies the transaction id shown on the order-detail screen to the clipboard as a plain-text
 * clip, labelled with the copy_action string, then shows a success toast. Because it implements
 * Function0, callers run it with a plain invoke.
 */
package app.orderdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.ui.binding7.OrderHistoryDetailBinding
import id.co.alrozo.R
import id.co.alrozo.feature.fund.history.ui.order.order_history.detail.OrderHistoryDetailActivity
import toast.ToastHelper

class CopyTransactionAction(
    private val activity: OrderHistoryDetailActivity,
    private val binding: OrderHistoryDetailBinding
) : Function0<Unit> {
    override fun invoke() {
        // Reads the text when the action runs, not at construction, so it copies whatever the view
        // shows at that moment, even an empty string.
        val orderUUID = binding.tvTransactionId.text.toString()

        with(activity) {
            try {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(resources.getString(R.string.copy_action), orderUUID)
                clipboard.setPrimaryClip(clip)
                ToastHelper.showToast(
                    context = this,
                    message = resources.getString(R.string.success_copy_id_transaction),
                    type = 103
                )
            } catch (e: Exception) {
                // Any exception from the clipboard or toast steps is caught here. The user gets a
                // short plain Toast with the failed string, the stack trace is printed, and
                // nothing propagates to the caller.
                Toast.makeText(activity, activity.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }
}

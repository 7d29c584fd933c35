/*
 * Click handler that copies the trade's transaction id to the system clipboard and reports success
 * or failure with a toast.
 */
package app.tradedetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity
import toast.ToastHelper

class CopyIdClickListener(val activity: HistoryDetailTradeActivity) : ((View) -> Unit) {

    override fun invoke(it: View) {
        // A null tradeId copies an empty string rather than skipping the copy.
        val transactionId = activity.tradeId ?: ""
        try {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label comes from the copy_action string resource; the copied text is the
            // transaction id.
            val clip: ClipData =
                ClipData.newPlainText(activity.resources.getString(id.co.alrozo.R.string.copy_action), transactionId)
            clipboard.setPrimaryClip(clip)
            ToastHelper.showToast(
                activity,
                activity.resources.getString(id.co.alrozo.usstock_history.R.string.success_copy_id_transaction),
                103,
            )
        } catch (e: Exception) {
            // Any exception from the clipboard service or resource lookup lands here: a plain
            // short Toast shows the failure and the stack trace is printed.
            Toast.makeText(activity, activity.resources.getString(id.co.alrozo.R.string.failed), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}

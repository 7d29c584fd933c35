/*
 * Copies the transaction id shown in the trade detail binding to the system clipboard and confirms
 * with a toast. If any step throws, it shows a short failure toast and prints the trace instead.
 */
package tradedetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import id.co.alrozo.feature.fund.history.ui.tradedetail.TradeDetailActivity
import toast.ToastHelper
import app.ui.binding7.TradeDetailBinding

class CopyTransactionIdAction(
    private val activity: TradeDetailActivity,
    private val binding: TradeDetailBinding
) : () -> Unit {
    override fun invoke() {
        // The text is read outside the try block, so it is the value on screen at the moment of
        // the action.
        val data = binding.tvTransactionId.text.toString()
        val context = activity
        try {
            val myClipboard =
                context.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
            // The clip label is the copy_action string, and only the data part holds the id.
            val myClip =
                ClipData.newPlainText(
                    context.resources.getString(id.co.alrozo.R.string.copy_action),
                    data
                )
            myClipboard.setPrimaryClip(myClip)
            val popupMsg = context.getString(
                id.co.alrozo.R.string.success_copy_id_transaction
            )
            ToastHelper.showToast(context, popupMsg, 103)
        } catch (exception: java.lang.Exception) {
            // The failure path uses a plain Toast rather than ToastHelper, so it still reports
            // even if the helper is never reached.
            Toast.makeText(
                context,
                context.resources.getString(id.co.alrozo.R.string.failed),
                Toast.LENGTH_SHORT
            ).show()
            exception.printStackTrace()
        }
    }
}

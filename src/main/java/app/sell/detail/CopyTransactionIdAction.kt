/*
 * Copies the loaded transaction's tid to the clipboard and confirms with a toast, and any
 * exception shows a short failure toast instead.
 */
package app.sell.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.history_sell_detail.SellDetailTrxProFragment
import toast.ToastHelper

internal class CopyTransactionIdAction(private val fragment: SellDetailTrxProFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            hostContext.apply {
                // Falls back to the text "-" when no transaction has been loaded yet or when it
                // has no tid.
                val transactionId = transaction?.tid ?: "-"
                try {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(resources.getString(R.string.copy_action), transactionId)
                    clipboard.setPrimaryClip(clip)
                    // Uses the fragment's own context, which throws when the fragment is detached,
                    // and that exception is caught below.
                    ToastHelper.showToast(
                        requireContext(),
                        requireContext().resources.getString(R.string.success_copy_id_transaction),
                        103
                    )
                } catch (e: Exception) {
                    Toast.makeText(this, resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
        }
    }
}

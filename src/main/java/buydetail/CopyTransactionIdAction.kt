/*
 * Copies the loaded transaction's id to the clipboard and confirms with a toast, or shows a short
 * failure toast if any step throws.
 */
package buydetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.history_buy_detail.BuyDetailTrxProFragment
import toast.ToastHelper

class CopyTransactionIdAction(val fragment: BuyDetailTrxProFragment) : Function0<Unit> {
    override fun invoke() {
        val context = fragment.hostContext
        // If no transaction has loaded yet, the literal "-" is copied instead of failing.
        val id = fragment.transaction?.id ?: "-"
        try {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText(context.resources.getString(R.string.copy_action), id))
            ToastHelper.showToast(fragment.requireContext(), fragment.requireContext().resources.getString(R.string.success_copy_id_transaction), 103)
        } catch (e: Exception) {
            Toast.makeText(context, context.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}

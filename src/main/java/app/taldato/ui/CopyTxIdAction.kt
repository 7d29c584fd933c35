/*
 * Copies the current transaction's tx id to the clipboard and confirms with a toast. A missing
 * transaction or id copies "-" instead. Any exception inside the try shows a short failure toast
 * and prints the stack trace.
 */
package app.taldato.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail.TaldaToDetailTrxProFragment
import toast.ToastHelper

internal class CopyTxIdAction(
    private val fragment: TaldaToDetailTrxProFragment
) : () -> Unit {
    override fun invoke() {
        val context = fragment.fragmentContext()
        val txId = fragment.trx?.tx ?: "-"
        try {
            // If the service is not a ClipboardManager, the cast throws and the catch block runs.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                context.resources.getString(R.string.copy_action), txId
            )
            clipboard.setPrimaryClip(clip)
            // requireContext throws if the fragment is detached. That is caught too, but the clip
            // has already been set, so the copy still happened even though the failure toast
            // appears.
            ToastHelper.showToast(
                fragment.requireContext(),
                fragment.requireContext().resources.getString(R.string.success_copy_tx),
                103
            )
        } catch (e: Exception) {
            Toast.makeText(context, context.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}

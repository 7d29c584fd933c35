/*
 * Copies an order id to the system clipboard, labelled with the copy-action string, then confirms
 * with a toast. If getting the clipboard or setting the clip throws, a short failure Toast is
 * shown and the stack trace printed. The method then returns, so the success toast is skipped.
 */
package app.openorder

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import id.co.alrozo.trade_pro.R
import toast.ToastHelper

internal class OrderIdCopyHandler(
    private val fragment: OpenOrderFragment
) : (String) -> Unit {

    override fun invoke(orderId: String) {
        val context = fragment.getHostContext()
        try {
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE. If the service is null this
            // cast throws, and the catch below handles it.
            val clipboard = context.getSystemService("clipboard") as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    context.resources.getString(id.co.alrozo.R.string.copy_action),
                    orderId
                )
            )
        } catch (e: Exception) {
            Toast.makeText(
                context,
                context.resources.getString(id.co.alrozo.R.string.failed),
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
            return
        }
        ToastHelper.showToast(
            fragment.getHostContext(),
            fragment.getString(R.string.order_id_successfully_copied),
            103
        )
    }
}

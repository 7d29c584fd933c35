/*
 * Routes a row click to one of two actions picked by type. Type 0 forwards a withdraw method item
 * to its view holder's onItemClick callback. Any other type copies a deposit info value to the
 * clipboard and confirms with a toast. target and payload are cast to match type, so each pairing
 * has to agree with the type given.
 */
package app.deposit.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.dca.model.Info
import app.dca.model.WithdrawMethodItemModel
import id.co.alrozo.R
import id.co.alrozo.feature.wallet_idr.ui.component.depositinfo.DepositInfoAccount
import toast.ToastHelper
import java.io.Serializable

class ActionClickListener(
    val target: Any,
    val payload: Serializable,
    val type: Int,
) : View.OnClickListener {
    /**
     * The casts happen here, outside any try, so a target or payload that does not fit type throws
     * ClassCastException out of the click.
     */
    override fun onClick(view: View?) {
        // Type 0 is a withdraw method row; any other type copies a deposit account value
        when (type) {
            0 -> {
                WithdrawMethodAdapterClickHandle(
                    holder = target as WithdrawMethodAdapter.WithdrawMethodViewHolder,
                    item = payload as WithdrawMethodItemModel
                )
            }

            else -> {
                DepositAccountInfoAdapterClickHandle(
                    holder = target as DepositInfoAccount,
                    inEx = payload as Info
                )
            }
        }

    }


    private fun WithdrawMethodAdapterClickHandle(
        holder: WithdrawMethodAdapter.WithdrawMethodViewHolder,
        item: WithdrawMethodItemModel
    ){
        // Does nothing when the holder has no callback. The item is the one captured when this
        // listener was built, not one read back from an adapter.
        holder.onItemClick?.invoke(item)
    }

    private fun DepositAccountInfoAdapterClickHandle(
      holder: DepositInfoAccount,
      inEx: Info,
    )  {
        val context = holder.context
        val text = inEx.infoValue

        // Any exception from the clipboard calls or the toast helper is caught. It is then
        // reported with the failed-string toast and a stack trace.
        try {
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The localized copy_action string is the clip label, and infoValue is the text
            // copied.
            val clip = ClipData.newPlainText(context.resources.getString(R.string.copy_action), text)
            clipboard.setPrimaryClip(clip)

            ToastHelper.showToast(
                holder.context,
                inEx.copyMessage,
                101,
                true
            )
        } catch (e: Exception) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.failed),
                Toast.LENGTH_SHORT
            )
                .show()
            e.printStackTrace()
        }
    }
}

/*
 * Puts the given string on the system clipboard as plain text labelled "Account Number", then
 * shows a success toast. Because it is a Function0, the handlers can pass it to runIfAlive.
 */
package app.quickbuy.pending

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import id.co.alrozo.feature.quick_buy.ui.payment.pending_list.QuickBuyPendingListActivity
import id.co.alrozo.quick_buy.R

class CopyAccountNumberAction(private val activity: QuickBuyPendingListActivity, private val accountNumber: String) :
    Function0<Unit> {
    override fun invoke() {
        try {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Account Number", accountNumber)
            clipboard.setPrimaryClip(clip)
            // The toast names the payment-method label inside the succesfully_copied format; it
            // does not show the copied string itself.
            val successfullyCopied = activity.resources.getString(
                R.string.succesfully_copied,
                activity.resources.getString(R.string.label_payment_method)
            )
            toast.ToastHelper.showToast(
                activity, successfullyCopied, 101
            )
        } catch (e: Exception) {
            toast.ToastHelper.showToast(
                activity, activity.resources.getString(R.string.failed_copy_clipboard), 102
            )
        }
    }
}

/*
 * Copies the order id of the transaction shown on the detail screen to the system clipboard when a
 * view is clicked, then confirms with a success toast. It reads activity.transactionDetail, so it
 * copies whatever detail was last stored there, and any exception while copying or toasting
 * becomes a short failed toast.
 */
package app.transaction.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.history.TransactionDetailActivity
import kotlin.jvm.internal.Lambda
import toast.ToastHelper
import util.runIfAlive

internal class CopyTransactionIdClick(private val activity: TransactionDetailActivity) :
  Lambda<Unit>(1), Function1<View, Unit> {

  override fun invoke(it: View) {
    runIfAlive(activity) {
      // If transactionDetail is still null, Kotlin's nullable toString gives the text null, and
      // that text is what gets copied.
      val orderId = activity.transactionDetail?.orderId.toString()

      try {
        val clipboardManager =
          activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(
          ClipData.newPlainText(
            activity.resources.getString(R.string.copy_action),
            orderId
          )
        )
        ToastHelper.showToast(
          activity,
          activity.resources.getString(R.string.success_copy_id_transaction),
          103
        )
      } catch (e: Exception) {
        // Falls back to a plain platform Toast.
        Toast.makeText(
          activity,
          activity.resources.getString(R.string.failed),
          Toast.LENGTH_SHORT
        ).show()
        e.printStackTrace()
      }
    }
  }
}

/*
 * Copies the text shown in the binding's tvTransactionId view to the system clipboard as plain
 * text labelled with the copy_action string. It then confirms through ToastHelper. Any exception
 * during the copy is caught, shown as a short toast with the failed string, and its stack trace is
 * printed.
 */
package historydetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import databinding.QuickBuyHistoryDetailBinding
import id.co.alrozo.R
import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity
import toast.ToastHelper

class CopyTransactionIdAction(
		private val activity : QuickBuyHistoryDetailActivity,
		private val transactionIdView : QuickBuyHistoryDetailBinding
     ) : () -> Unit {
	override fun invoke() {
		// This is read outside the try, so a failure here is not turned into the failed toast.
		val transactionId =
				transactionIdView.tvTransactionId.text.toString()
		try {
			val clipboard =
					activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
			val clip =
					ClipData.newPlainText(
							activity.resources.getString(R.string.copy_action),
							transactionId
					)
			clipboard.setPrimaryClip(clip)
			val message =
					activity.resources.getString(R.string.success_copy_id_transaction)
			ToastHelper.showToast(activity, message, 103)
		} catch (e : Exception) {
			Toast.makeText(activity, activity.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show()
			e.printStackTrace()
		}
	}
}

/*
 * Copies the transaction's tx value to the clipboard as plain text and confirms with a toast,
 * using "-" when there is no value. Any exception while copying shows a short failure toast
 * instead.
 */
package app.fund.coinwithdraw

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment
import toast.ToastHelper

class CopyTxIdAction(
	private val fragment: CoinWithdrawDetailTrxProFragment
) : () -> Unit {

	override fun invoke() {
		val cont = fragment.hostContext
		val value = fragment.transaction?.tx ?: "-"
		try {
			val clipboard = cont
				.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
			val clipData = ClipData.newPlainText(cont.resources.getString(id.co.alrozo.R.string.copy_action), value)
			clipboard.setPrimaryClip(clipData)
			// requireContext throws if the fragment is detached, and the catch below handles that
			// throw.
			ToastHelper.showToast(fragment.requireContext(), fragment.requireContext().resources.getString(id.co.alrozo.R.string.success_copy_tx), 103)
		} catch (e: Exception) {
			Toast.makeText(cont, cont.resources.getString(id.co.alrozo.R.string.failed), Toast.LENGTH_SHORT).show()
			e.printStackTrace()
		}
	}
}

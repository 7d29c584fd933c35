/*
 * Click handler that asks the user, in a centred ActionDialog, to confirm cancelling the
 * withdrawal. The Yes button carries a CancelWithdrawListener that sends the cancel request, and
 * No gets a listener that does nothing. The dialog is built inside runIfAttached and shown on the
 * fragment's child fragment manager.
 */
package app.fund.coinwithdraw

import android.view.Gravity
import android.view.View
import app.util.runIfAttached
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment

class CancelWithdrawDialogClick(
	private val fragment: CoinWithdrawDetailTrxProFragment
) : (View) -> Unit {

	override fun invoke(view: View) {
		fragment.runIfAttached {
			val description = TextType(
				fragment.hostContext.getString(id.co.alrozo.fund_pro.R.string.coin_wd_desc_cancel_withdraw),
				id.co.alrozo.R.attr.design_system_dark_graylish_blue,
				3
			)
			val yesListener = CancelWithdrawListener(fragment)
			val noListener = NoButtonListener()
			val dialogType = DialogType(
				iconRes = 0,
				showCloseButton = false,
				description = description,
				buttonList = arrayListOf(
					ButtonType(id.co.alrozo.R.style.ButtonMediumWhiteWrapWidth, fragment.hostContext.resources.getString(id.co.alrozo.fund_pro.R.string.button_yes), yesListener),
					ButtonType(buttonStyle = id.co.alrozo.R.style.ButtonPrimaryWrapWidth_Small, textValue = fragment.hostContext.resources.getString(id.co.alrozo.fund_pro.R.string.button_no), onClickListener = noListener)
				)
			)
			val dialog = ActionDialog()
			dialog.dialogType = dialogType
			dialog.gravity = Gravity.CENTER
			// The dismiss and action listeners are left null, so all behaviour comes from the
			// listener on each ButtonType.
			dialog.onDismissListener = null
			dialog.actionListener = null
			dialog.show(fragment.childFragmentManager, "")
		}
	}
}

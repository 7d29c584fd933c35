/*
 * Shows an ActionDialog at the bottom of the screen that explains the received amount, titled with
 * the activity's received-amount label. The body uses receive_amount_desc when fees are included
 * or the order status is exactly "cancelled", and est_receive_amount_desc otherwise. The status
 * check is case-sensitive. Both the dismiss and action callbacks are set to null.
 */
package historydetail

import android.view.Gravity
import android.view.View
import dialogmodel.DialogType
import dialogmodel.TextType
import app.dialog.ActionDialog
import id.co.alrozo.R
import id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity
import java.util.ArrayList
import id.co.alrozo.quick_buy.R as QuickBuyR

class ShowReceiveAmountInfoClick(private val activity : QuickBuyHistoryDetailActivity) : (View) -> Unit {
	override fun invoke(it : View) {
		ArrayList<Any>()
		ArrayList<Any>()
		val receivedAmountLabel = activity.getReceivedAmountLabel(activity.isFeeIncluded)
		val dialog: ActionDialog
		dialog = ActionDialog()
		val content = (if (activity.isFeeIncluded || activity.orderStatus == "cancelled") activity.resources.getString(QuickBuyR.string.receive_amount_desc) else activity.resources.getString(QuickBuyR.string.est_receive_amount_desc))
				.let {
					// textColor is given as a theme attribute id, not as a resolved colour value.
					TextType(
							text = it,
							textColor = R.attr.design_system_dark_graylish_blue,
							alignment = 3
					)
				}
		val type = DialogType(
				theme = 3,
				orientation = 1,
				title = receivedAmountLabel,
				text = content
		)
		dialog.dialogType = type
		dialog.gravity = Gravity.BOTTOM
		dialog.onDismissListener = null
		dialog.onActionClick = null
		dialog.show(activity.supportFragmentManager, "")
	}
}

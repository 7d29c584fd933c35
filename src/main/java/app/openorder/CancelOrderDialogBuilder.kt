/*
 * Builds and shows a centered confirmation dialog for cancelling one open order. The message names
 * the order's description and its side. A Back button only closes the dialog. A red cancel button
 * carries an OrderCancelAction bound to the same fragment and order, so the cancel request is sent
 * only after the user confirms.
 */
package app.openorder

import android.view.Gravity
import app.dialog.ActionDialog
import app.holder.NoOpSubscriber
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import id.co.alrozo.trade_pro.R
import order.OpenOrderItem

internal class CancelOrderDialogBuilder(
    private val fragment: OpenOrderFragment
) : (OpenOrderItem) -> Unit {

    override fun invoke(openOrder: OpenOrderItem) {
        // Only the exact lowercase "buy" gets the buy label; any other value, including "BUY", is
        // labelled as a sell.
        val orderType = if (openOrder.type == "buy") {
            fragment.resources.getString(R.string.buy_tab)
        } else {
            fragment.resources.getString(R.string.sell_tab)
        }
        val description = fragment.resources
            .getString(R.string.desc_cancel_single_order, openOrder.desc, orderType)
        val textType = TextType(
            description,
            id.co.alrozo.R.attr.design_system_dark_graylish_blue,
            17
        )
        val buttons = arrayListOf(
            ButtonType(
                id.co.alrozo.R.style.ButtonMediumWhiteWrapWidth,
                fragment.resources.getString(R.string.global_back),
                NoOpSubscriber()
            ),
            ButtonType(
                id.co.alrozo.R.style.ButtonRedWrapWidth,
                fragment.resources.getString(R.string.cancel_order),
                OrderCancelAction(fragment, openOrder)
            )
        )
        val dialogType = DialogType(
            type = 0,
            text = textType,
            buttons = buttons
        )
        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = Gravity.CENTER
        dialog.onDismissListener = null
        dialog.onActionClick = null
        // Showing the dialog through childFragmentManager attaches it to this fragment rather than
        // directly to the host activity.
        dialog.show(fragment.childFragmentManager, "cancel_order")
    }
}

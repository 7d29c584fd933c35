package app.trade.marketorder

import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R as appR
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import market.order.model.OrderBook
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * OrderActionListener implementation for cancelling orders.
 *
 * @property fragment The MarketOrderFragment instance
 */
class CancelOrderAction(private val fragment: MarketOrderFragment) : OrderActionListener {

    /**
     * Called when a cancel order action is triggered; asks for confirmation in a dialog.
     *
     * @param order The OrderBook to cancel
     */
    override fun onCancelOrder(order: OrderBook) {
        // The client order id is URL-encoded as UTF-8 before it reaches the confirm callback.
        val clientOrderId = URLEncoder.encode(order.clientOrderId, StandardCharsets.UTF_8.toString()) ?: return

        val detailList = mutableListOf<Any>()
        val buttonList = mutableListOf<ButtonType>()

        // Nothing is cancelled here. The encoded id goes to SelectSymbolCallback, which is
        // attached only to the red confirm button. The other button's NoOpCallback does nothing.
        val dialog = DialogType(
            description = TextType(fragment.getString(R.string.are_you_sure_you_want_to_cancel_this_order)),
            buttonList = listOf(
                ButtonType(
                    buttonStyle = appR.style.ButtonMediumWhiteWrapWidth, buttonText = fragment.getString(R.string.back), listener = NoOpCallback()
                ), ButtonType(
                    buttonStyle = appR.style.ButtonRedWrapWidth, buttonText = fragment.getString(appR.string.cancel_order), listener = SelectSymbolCallback(fragment, clientOrderId)
                )
            )
        )

        // Shown on the parent fragment's manager under a fixed tag, with no dismiss or cancel
        // listener.
        ActionDialog().apply {
            dialogType = dialog
            gravity = 17
            dismissListener = null
            cancelListener = null
        }.show(fragment.parentFragmentManager, "cancel_order_dialog")
    }

    /**
     * Called when an order item is selected (no-op for this action).
     *
     * @param order The selected OrderBook
     */
    override fun onOrderSelected(order: OrderBook) {
        // No action needed for cancel listener
    }
}

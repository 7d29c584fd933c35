package app.feature.openorder

import id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity
import app.listeners.ValueListener

/**
 * Confirm button listener for the cancel-order dialog.
 */
        /**
         * On confirm: asks the view model's use case to cancel the order.
         */
class ConfirmCancelListener(
    private val activity: OpenOrderDetailActivity,
    private val orderId: String?,
    private val symbol: String?,
    private val tradeType: String?
) : ValueListener {
    override fun onValue(value: Any?) {
        // The dialog value is ignored. The three constructor values are forwarded unchanged,
        // including nulls.
        activity.viewModel.useCase.cancelOrder(orderId, symbol, tradeType)
    }
}

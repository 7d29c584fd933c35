package app.quickbuy.pending

import app.navigation2.NavigationHelper
import contract.PendingPaymentQuickbuyNavigationContract
import id.co.alrozo.feature.quick_buy.ui.payment.pending_list.QuickBuyPendingListActivity

/**
 * Opens the pending-payment screen for one payment id. It builds the navigation contract and hands
 * its destination and JSON to NavigationHelper.
 */
class NavigatePendingPaymentAction(
    private val activity: QuickBuyPendingListActivity,
    private val paymentId: String

) : Function0<Unit> {
    override fun invoke() {
        // When the activity's context is null, no navigation happens.
        activity.context?.let {
            // The pending payment id is passed to the contract as its id.
            val contract = PendingPaymentQuickbuyNavigationContract(
                id = paymentId
            )

            // The contract's JSON is passed as the model, with false selecting the destination
            // class.
            NavigationHelper.navigateWithModel(
                it,
                contract.getDestinationClass(false),
                contract.toJSON(),
                null)
        }
    }
}

package app.quickbuy.pending

import app.util.runIfAlive
import id.co.alrozo.feature.quick_buy.ui.payment.pending_list.QuickBuyPendingListActivity
import quickbuy2.PendingQuickBuyResponse

/**
 * On the payment action, copies the item's paymentCode through CopyAccountNumberAction run with
 * runIfAlive; a null paymentCode does nothing.
 */
class PendingItemPaymentHandler(
    private val activity: QuickBuyPendingListActivity
) : Function1<PendingQuickBuyResponse, Unit> {
    override fun invoke(model: PendingQuickBuyResponse) {
        model.paymentCode
            ?.let {
                activity.runIfAlive(CopyAccountNumberAction(activity, it))
            }
    }
}

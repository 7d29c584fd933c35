package app.quickbuy.pending

import app.util.runIfAlive
import id.co.alrozo.feature.quick_buy.ui.payment.pending_list.QuickBuyPendingListActivity
import quickbuy2.PendingQuickBuyResponse

/**
 * When a pending item is clicked and its id is not null, runs NavigatePendingPaymentAction through
 * runIfAlive; a null id does nothing.
 */
class PendingItemClickHandler(
    private val activity: QuickBuyPendingListActivity

) : Function1<PendingQuickBuyResponse, Unit> {

    override fun invoke(model: PendingQuickBuyResponse) {
        model.id
            ?.let {
                activity.runIfAlive(NavigatePendingPaymentAction(activity, it))
            }
    }
}

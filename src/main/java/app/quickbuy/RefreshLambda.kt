/*
 * Refresh callback that closes the pending quick-buy detail activity through finishActivity.
 */
package app.quickbuy

import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity

class RefreshLambda(private val activity: QuickBuyPendingDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.finishActivity()
    }
}

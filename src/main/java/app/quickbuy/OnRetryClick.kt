/*
 * Retry tap handler that resets the detail order to Empty, then requests the detail again for the
 * view model's order id, with OnDetailOrderResult receiving the answer.
 */
package app.quickbuy

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity

class OnRetryClick(private val activity: QuickBuyPendingDetailActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val viewModel = activity.pendingViewModel
        val id = activity.pendingViewModel.orderId
        viewModel.detailOrder.value = ApiResult.Empty()
        viewModel.repository.getDetailOrder(id, OnDetailOrderResult(viewModel))
    }
}

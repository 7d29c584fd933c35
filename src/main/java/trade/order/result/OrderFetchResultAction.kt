/*
 * A success with an order fills the screen from the first listed order, while an empty result or a
 * failed fetch sets RESULT_CANCELED and closes the activity.
 */
package trade.order.result

import android.app.Activity
import app.api4.ApiResult
import app.ui.common.CurrencyFormatter
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType
import id.co.alrozo.usstock.trade.ui.result.OrderResultActivity
import market.order.model.OrderBooksResponse
import toast.ToastHelper

/**
 * Applies the fetched order to the result screen: its logo, its filled state and the filled
 * shares (buy) or amount (sell). An order that is no longer listed, or a failed fetch, closes the
 * screen as cancelled.
 */
class OrderFetchResultAction(private val activity: OrderResultActivity) : (ApiResult<OrderBooksResponse>) -> Unit {
    override fun invoke(result: ApiResult<OrderBooksResponse>) {
        when (result) {
            is ApiResult.Success -> {
                // Only the first order of the response is used; a missing body, list or order
                // counts as not listed.
                val order = result.data?.orders?.firstOrNull()
                if (order == null) {
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                    return
                }
                order.asset?.icon?.android?.let { activity.loadImage(it) }
                val viewModel = activity.viewModel
                // Any status other than exactly "filled" counts as not yet filled and sets
                // marketOpenStatus to false.
                val filled = order.status == "filled"
                viewModel.marketOpenStatus.value = filled
                // Without a binding the total text stays unset, though the filled status above has
                // already been posted.
                val binding = activity.binding ?: return
                when (viewModel.orderType) {
                    is MarketOrderType.Buy ->
                        binding.tvEstTotal.text = "${if (filled) order.filledQty else viewModel.quantity} Shares"
                    is MarketOrderType.Sell -> {
                        // A filled sell shows the purchase amount, otherwise the entered quantity,
                        // with two decimals; a null shows as "0.0".
                        val amount = if (filled) order.purchaseAmount else viewModel.quantity
                        binding.tvEstTotal.text = "$" + CurrencyFormatter.formatDecimal(2, amount ?: "0.0")
                    }
                    else -> Unit
                }
            }
            is ApiResult.Failure -> {
                ToastHelper.showToast(activity, result.message ?: "Error", 102)
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            else -> Unit
        }
    }
}

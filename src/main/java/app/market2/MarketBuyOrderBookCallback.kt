/*
 * Opens the buy trade screen for the current timeframe when a verification step is cancelled,
 * unless the loaded market detail lists no sell orders, in which case it shows an empty order book
 * toast instead. The success and failure callbacks do nothing. Nothing happens unless the chart
 * result currently holds a successful response.
 */
package app.market2

import account.unlock.VerificationListener
import app.api4.ApiResult
import app.market7.MarketDetailResponse
import app.navigation2.NavigationHelper
import contract.TradeNavigationContract
import id.co.alrozo.detail_lite.R
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity
import toast.ToastHelper

class MarketBuyOrderBookCallback(
    private val activity: MarketDetailActivity
) : VerificationListener {
    override fun onSuccess() {
        // do nothing
    }

    override fun onCancel() = with(activity) {
        when (val v = viewModel.chartResultView.value) {
            is ApiResult.Success -> {
                val response = v.data as MarketDetailResponse?
                if (response?.sellOrders?.isEmpty() == true) {
                    ToastHelper.showToast(
                        activity,
                        resources.getString(R.string.market_empty_order_book),
                        102,
                        true
                    )
                } else {
                    val navData = TradeNavigationContract(
                        viewModel.timeframe, "Buy"
                    )
                    NavigationHelper.navigateWithModel(
                        activity, navData.getDestinationClass(false), navData.toJSON(), null
                    )
                }
            }
            else -> {}
        }
    }

    override fun onFailure(message: String) {
        // do nothing
    }
}

package handlers

import app.api4.ApiResult
import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment
import quickbuy2.QuickBuyConfigResponse
import toast.ToastHelper

/**
 * The quick-buy setup's config result: while it loads the price shimmer runs; a loaded config
 * gives the nominal suggestions (autoInputList) and the payment channels (which decide whether Buy
 * can be enabled), and the payment row shows the "select" prompt until a channel is picked; a
 * failure is shown as a toast.
 */
class DetailStateHandler(private val fragment: SetupQuickBuyFragment) : (ApiResult<QuickBuyConfigResponse>) -> Unit {
    override fun invoke(result: ApiResult<QuickBuyConfigResponse>) {
        when (result) {
            is ApiResult.Loading, is ApiResult.Empty -> fragment.setLoadingState(true)
            is ApiResult.Success -> {
                fragment.setLoadingState(false)
                val viewModel = fragment.viewModel
                viewModel.loadMarketData = result.data.autoInputList.orEmpty().toMutableList()
                fragment.updateAssetOptions()
                viewModel.isOrderValid = result.data.paymentChannels.orEmpty().toMutableList()
                fragment.setContentVisibility(viewModel.selectedPair == null)
            }
            is ApiResult.Error -> {
                fragment.setLoadingState(false)
                ToastHelper.showToast(fragment.requireContext(), result.message.orEmpty(), 102)
            }
        }
    }
}

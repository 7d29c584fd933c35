/*
 * Forwards the portfolio request outcome into PortfolioViewModel.portfolioLiveData. An error
 * message becomes ApiResult.Failure, and a ready response becomes ApiResult.Success carrying its
 * data.
 */
package app.portfolio.ui

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase
import portfolio3.PortfolioResponse

class PortfolioLiveCallback(private val viewModel: PortfolioViewModel) : LegacyPluginBase<PortfolioResponse>() {

    override fun onError(message: String) {
        // LiveData.value may only be set on the main thread, so both callbacks must arrive there.
        viewModel.portfolioLiveData.value = ApiResult.Failure(message)
    }

    override fun onEventReady(response: ApiResponse<PortfolioResponse>) {
        viewModel.portfolioLiveData.value = ApiResult.Success(response.data)
    }
}

package repository

import app.api4.ApiResponse
import app.api4.ApiResult
import app.portfolio.model.PortfolioResponse
import plugin.LegacyPluginBase

internal class ItemsCallback(private val owner: StakeRepository) : LegacyPluginBase<PortfolioResponse>() {
    override fun onError(message: String) {
        owner.successMessage.value = ApiResult.Failure(message)
    }

    /**
     * A null portfolio list posts nothing, so successMessage stays at the Empty set by
     * showDialog.
     */
    override fun onEventReady(response: ApiResponse<PortfolioResponse>) {
        response.data.portfolios?.let { owner.successMessage.value = ApiResult.Success(it) }
    }
}

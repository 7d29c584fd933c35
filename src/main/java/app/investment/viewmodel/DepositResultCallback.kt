/*
 * Puts a deposit submit outcome into the view model's depositResult: an error string becomes
 * ApiResult.Failure, and a ready response becomes ApiResult.Success with its possibly null data.
 */
package app.investment.viewmodel

import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.DcaFormSubmitResponse
import plugin.LegacyPluginBase

class DepositResultCallback(private val viewModel: InvestmentViewModel) : LegacyPluginBase<DcaFormSubmitResponse?>() {
    override fun onError(s: String) {
        viewModel.depositResult.value = ApiResult.Failure(s)
    }

    override fun onEventReady(response: ApiResponse<DcaFormSubmitResponse?>) {
        viewModel.depositResult.value = ApiResult.Success(response.data)
    }
}

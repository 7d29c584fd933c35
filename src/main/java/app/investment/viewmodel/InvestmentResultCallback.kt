/*
 * Puts a registration config outcome into the view model's investmentResult: an error string
 * becomes ApiResult.Failure, and a ready response becomes ApiResult.Success with its possibly null
 * data.
 */
package app.investment.viewmodel

import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.DcaRegistrationConfigResponse
import plugin.LegacyPluginBase

class InvestmentResultCallback(private val viewModel: InvestmentViewModel) : LegacyPluginBase<DcaRegistrationConfigResponse?>() {
    override fun onError(s: String) {
        viewModel.investmentResult.value = ApiResult.Failure(s)
    }

    override fun onEventReady(response: ApiResponse<DcaRegistrationConfigResponse?>) {
        viewModel.investmentResult.value = ApiResult.Success(response.data)
    }
}

/*
 * Handles the DCA count request. On success it stores maximumActiveDca in totalCount (0 when the
 * data or field is null) and posts the data as Success. On error it posts Failure with the
 * message.
 */
package app.dca.dashboard

import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.PortfolioDcaListResponse
import plugin.LegacyPluginBase

class CountCallback(
    private val viewModel: DcaDashboardViewModel
) : LegacyPluginBase<PortfolioDcaListResponse>() {

    override fun onEventReady(response: ApiResponse<PortfolioDcaListResponse>) {
        viewModel.totalCount = response.data?.maximumActiveDca ?: 0
        viewModel.countData.postValue(ApiResult.Success(response.data))
    }

    override fun onError(message: String?) {
        viewModel.countData.postValue(ApiResult.Failure(message))
    }
}

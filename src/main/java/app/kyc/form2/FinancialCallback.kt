/*
 * Turns the result of a list request into an ApiResult on the view model's cacheResult. A ready
 * response is posted as Success with its data, and an error is posted as Failure with its message.
 */
package app.kyc.form2

import app.api4.ApiResponse
import app.api4.ApiResult
import app.api4.GeneralModel2
import plugin.LegacyPluginBase

class FinancialCallback(private val viewModel: FinancialViewModel) : LegacyPluginBase<List<GeneralModel2>>() {

    override fun onEventReady(
        response: ApiResponse<List<GeneralModel2>>
    ) {

        viewModel.cacheResult.postValue(

            ApiResult.Success(response.data)

        )

    }

    override fun onError(
        message: String
    ) {

        viewModel.cacheResult.postValue(

            ApiResult.Failure(message)
        )
    }

}

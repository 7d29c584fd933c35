/*
 * Sets the secondary list result on the view model with setValue, so callbacks must arrive on the
 * main thread. The form observes that result as accountHolders.
 */
package app.kyc.form2

import app.api4.ApiResponse
import app.api4.ApiResult
import app.api4.GeneralModel2
import plugin.LegacyPluginBase

class FinancialResultCallback(val viewModel: FinancialViewModel) : LegacyPluginBase<List<GeneralModel2>>() {
    override fun onFailed(message: String) {
        viewModel._secondaryResult.value = ApiResult.Failure(message)
    }

    override fun onEventReady(response: ApiResponse<List<GeneralModel2>>) {
        viewModel._secondaryResult.value = ApiResult.Success(response.data)
    }
}

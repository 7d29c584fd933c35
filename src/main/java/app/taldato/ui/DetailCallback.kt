/*
 * Stores the travel rule check response in TaldaToViewModel, both as selectedTrx and as a Success
 * or Failure in detailLiveData.
 */
package app.taldato.ui

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase
import app.status.model.BrimeVanCheck

internal class DetailCallback(private val viewModel: TaldaToViewModel) : LegacyPluginBase<BrimeVanCheck>() {

    override fun onError(message: String) {
        viewModel.detailLiveData.value = ApiResult.Failure(message)
    }

    override fun onEventReady(response: ApiResponse<BrimeVanCheck>) {
        viewModel.run {
            // selectedTrx is set before the LiveData update, so observers fired by the Success,
            // and later submissions in ShowSelectorDialog, already see the new threshold flag.
            selectedTrx = response.data
            detailLiveData.value = ApiResult.Success(response.data)
        }
    }
}

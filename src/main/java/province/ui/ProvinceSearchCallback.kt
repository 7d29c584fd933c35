/*
 * Turns a province search reply into view-model state. Data arrives as a finished success, and an
 * error message as a finished failure. postValue lets either callback run on any thread.
 */
package province.ui

import app.api4.ApiResponse
import app.api4.GeneralModel2
import app.main2.ViewModelResult
import plugin.LegacyPluginBase

class ProvinceSearchCallback(
    private val viewModel: ProvinceViewModel
) : LegacyPluginBase<List<GeneralModel2>>() {
    override fun onEventReady(result: ApiResponse<List<GeneralModel2>>) {
        viewModel._searchResults.postValue(ViewModelResult(result.data, isSuccess = true, isLoading = false))
    }
    override fun onError(message: String) {
        viewModel._searchResults.postValue(ViewModelResult(errorMessage = message, isSuccess = false, isLoading = false))
    }
}

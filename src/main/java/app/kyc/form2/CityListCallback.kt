/*
 * Passes the city list result into PersonalViewModel.cityState, as ApiResult.Success with the data
 * or ApiResult.Failure with the message; setValue, unlike postValue, must run on the main thread.
 */
package app.kyc.form2

import app.api4.ApiResponse
import app.api4.ApiResult
import app.api4.GeneralModel2
import plugin.LegacyPluginBase

/**
 * Callback handler cho city list API call
 */
class CityListCallback(private val viewModel: PersonalViewModel) : LegacyPluginBase<List<GeneralModel2>>() {
    
    override fun onEventReady(e: ApiResponse<List<GeneralModel2>>) {
        viewModel.cityState.setValue(ApiResult.Success(e.data))
    }
    
    override fun onFailed(s: String) {
        viewModel.cityState.setValue(ApiResult.Failure(s))
    }
}

/*
 * Posts city request outcomes into the view model's cityResults. A success wraps the response data
 * in ApiResult.Success, and an error passes its type and that LiveData to p_2.m.
 */
package app.city

import androidx.fragment.app.p_2
import app.api4.ApiResponse
import app.api4.ApiResult
import app.api4.GeneralModel2
import app.api4.ListPayload
import plugin.LegacyPluginBase

class CityNavigator(private val viewModel: CityViewModel) : LegacyPluginBase<ListPayload<GeneralModel2>>(){
    override fun onError(type: String?) {
        p_2.m(type, viewModel.cityResults)
    }

    override fun onEventReady(t: ApiResponse<ListPayload<GeneralModel2>>) {
        viewModel.cityResults.value = ApiResult.Success(t!!.data)
    }
}

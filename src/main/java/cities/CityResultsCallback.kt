package cities

import app.api4.ApiResponse
import app.api4.ApiResult
import app.api4.GeneralModel2
import app.city.CityViewModel
import app.api4.ListPayload
import plugin.LegacyPluginBase

/** Hands the city list of a province to the city screen's view model: the list, or the error. */
class CityResultsCallback(private val viewModel: CityViewModel) : LegacyPluginBase<ListPayload<GeneralModel2>>() {
    override fun onEventReady(w: ApiResponse<ListPayload<GeneralModel2>>) {
        val data = w.data
        viewModel.cityResults.value = if (data != null) ApiResult.Success(data) else ApiResult.Failure(w.message)
    }

    override fun onEventError(message: String) {
        viewModel.cityResults.value = ApiResult.Failure(message)
    }
}

/*
 * Builds the add-or-update saved-chart request when ServiceCaller invokes it. It sends the
 * captured instrument's name, symbol, content, resolution and id, and ignores the String argument.
 */
package cyretra

import app.api4.ApiResponse
import retrofit2.Call

import api.model2.InstrumentItem

class ChartDataLambda(
    private val controller: ChartController,
    private val request: InstrumentItem
) : (String) -> Call<ApiResponse<Void>> {

    override fun invoke(it: String): Call<ApiResponse<Void>> {
        return controller.chartRepo.value.addOrUpdateSavedChart(
            request.name,
            request.symbol,
            request.content,
            request.resolution,
            request.id
        )
    }
}

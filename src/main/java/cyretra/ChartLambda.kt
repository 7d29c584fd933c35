/*
 * Builds the request that lists saved charts for one symbol, ignoring the String argument.
 */
package cyretra

import app.api4.ApiResponse
import retrofit2.Call

class ChartLambda(
    private val controller: ChartController,
    private val symbol: String
) : (String) -> Call<ApiResponse<Any>> {

    override fun invoke(it: String): Call<ApiResponse<Any>> {
        return controller.chartRepo.value.getSavedChartList(symbol)
    }
}

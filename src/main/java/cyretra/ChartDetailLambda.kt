/*
 * Builds the request that deletes the saved chart for the captured symbol and timeframe, ignoring
 * the String argument.
 */
package cyretra

import app.api4.ApiResponse
import retrofit2.Call

class ChartDetailLambda(
    private val controller: ChartController,
    private val symbol: String,
    private val timeframe: String
) : (String) -> Call<ApiResponse<Void>> {

    override fun invoke(it: String): Call<ApiResponse<Void>> {
        return controller.chartRepo.value.removeSavedChart(symbol, timeframe)
    }
}

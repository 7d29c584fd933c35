/*
 * Retrofit endpoint that fetches chart data for one stock symbol and sends the key as a header.
 * The returned Call does nothing until it is executed or enqueued.
 */
package app.chart2

import api.model.ResponseUnifiedModel
import app.marketdetail.MarketDetailStockData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ChartApi {

    @GET("chart/{symbol}")
    fun getChart(
        @Header("key") key: String,
        @Path("symbol") symbol: String
    ): Call<ResponseUnifiedModel<MarketDetailStockData>>
}

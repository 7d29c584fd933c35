/*
 * Retrofit endpoints for market data, each returning an unexecuted Call that the caller must run.
 */
package market.api

import app.api4.ApiResponse
import app.market7.MarketDetailResponse
import app.market7.MarketDetailSummaries
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface MarketApi {
    /**
     * Sends the key as a request header and the pair as a query parameter.
     */
    @GET("market/data")
    fun fetchMarketData(
        @Header("key") header: String,
        @Query("pair") pair: String
    ): Call<ApiResponse<MarketDetailResponse>>

    @GET("market/external")
    fun fetchMarketExternal(): Call<ApiResponse<MarketDetailSummaries>>
}

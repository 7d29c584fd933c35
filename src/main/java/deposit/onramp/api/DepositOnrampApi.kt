/*
 * A Retrofit interface for market data and for the onramp checkout, retry, history, pending and
 * config endpoints. Every request sends the caller's value in the "key" header. Each method
 * returns an unexecuted Call, so nothing reaches the network until the caller executes or enqueues
 * it. The market-data response is wrapped in ApiResponse, and every onramp endpoint is wrapped in
 * ApiResponse2.
 */
package deposit.onramp.api

import app.api4.ApiResponse
import app.api4.ApiResponse2
import app.market7.MarketDetailResponse
import quickbuy2.CheckoutQuickBuyResponse
import quickbuy2.HistoryDetailQuickBuyResponse
import quickbuy2.HistoryListQuickBuyResponse
import quickbuy2.PendingQuickBuyDetailResponse
import quickbuy2.PendingQuickBuyResponse
import quickbuy2.QuickBuyConfigResponse
import quickbuy2.QuickBuyRequest
import quickbuy2.RetryQuickBuyRequest
import quickbuy2.RetryQuickBuyResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface DepositOnrampApi {

    @GET("market/data")
    fun getMarketData(
        @Header("key") key: String,
        @Query("pair") pair: String
    ): Call<ApiResponse<MarketDetailResponse>>

    @POST("deposit-idr/v1/onramp/checkout")
    fun checkoutOnramp(
        @Header("key") key: String,
        @Body requestBody: QuickBuyRequest
    ): Call<ApiResponse2<CheckoutQuickBuyResponse>>

    @POST("deposit-idr/v1/onramp/retry")
    fun retryOnramp(
        @Header("key") key: String,
        @Body requestBody: RetryQuickBuyRequest
    ): Call<ApiResponse2<RetryQuickBuyResponse>>

    /**
     * start and end are always sent. Retrofit leaves out any nullable query (asset, limit, page or
     * status) passed as null, so the server sees only the filters that were given.
     */
    @GET("deposit-idr/v1/onramp/history")
    fun getOnrampHistory(
        @Header("key") key: String,
        @Query("asset") crypto: String?,
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("limit") limit: Int?,
        @Query("page") page: Int?,
        @Query("status") status: String?,
    ): Call<ApiResponse2<List<HistoryListQuickBuyResponse>>>

    /**
     * This uses the same path as the history list. Only the id query tells the two apart, and here
     * the body is parsed as a single detail rather than a list.
     */
    @GET("deposit-idr/v1/onramp/history")
    fun getOnrampHistoryDetail(
        @Header("key") key: String,
        @Query("id") id: String
    ): Call<ApiResponse2<HistoryDetailQuickBuyResponse>>

    /**
     * This shares its path with getPendingOnramps. Adding the id query asks for one pending entry
     * instead of the list.
     */
    @GET("deposit-idr/v1/onramp/pending")
    fun getPendingOnrampDetail(
        @Header("key") key: String,
        @Query("id") id: String
    ): Call<ApiResponse2<PendingQuickBuyDetailResponse>>

    @GET("deposit-idr/v1/onramp/pending")
    fun getPendingOnramps(
        @Header("key") key: String,
    ): Call<ApiResponse2<List<PendingQuickBuyResponse>>>

    /**
     * The config is requested per trading pair, which is passed as the pair query.
     */
    @GET("deposit-idr/v1/onramp/config")
    fun getOnrampConfig(
        @Header("key") key: String,
        @Query("pair") pair: String,
    ): Call<ApiResponse2<QuickBuyConfigResponse>>
}

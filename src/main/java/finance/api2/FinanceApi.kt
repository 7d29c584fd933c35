/*
 * Declares Retrofit endpoints for the finance summary, profit and loss per coin, asset detail, the
 * travel-rule check and submission, and trade history. Each method returns a Call that the caller
 * must execute or enqueue, and the path is resolved against the Retrofit base URL. Every method
 * sends the token in a header named key. The other arguments go out as query parameters or form
 * fields.
 */
package finance.api2

import app.api4.ApiResponse
import app.status.model.AssetDetail
import app.status.model.AssetSummary
import app.status.model.PnlResponse
import app.status.model.BrimeVanCheck
import trade.HistoryResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface FinanceApi {

    /**
     * Retrofit leaves out a header whose value is null, so a null token sends the request with no
     * key header at all.
     */
    @GET("finance")
    fun getFinance(@Header("key") token: String?): Call<ApiResponse<AssetSummary>>

    @GET("pnl-coin")
    fun getPnlCoin(@Header("key") token: String?): Call<ApiResponse<PnlResponse>>

    @GET("finance/asset-detail")
    fun getAssetDetail(@Header("key") token: String?, @Query("coin") coinName: String?): Call<ApiResponse<AssetDetail>>

    /**
     * A null refId or asset drops that query parameter from the URL rather than sending it empty.
     */
    @GET("finance/travel_rule_check")
    fun checkBrimeVan(@Header("key") token: String?, @Query("ref_id") refId: String?, @Query("asset") asset: String?): Call<ApiResponse<BrimeVanCheck>>

    @FormUrlEncoded
    @POST("finance/travel_rule")
    fun submitBrimeVan(@Header("key") token: String?, @Field("name") name: String?, @Field("wallet_address") walletAddress: String?, @Field("ref_id") refId: String?, @Field("asset") coinName: String?, @Field("nik") nik: String?, @Field("home_address") homeAddress: String?): Call<ApiResponse<Void?>?>?

    @GET("trade/history")
    fun getTradeHistory(@Header("key") token: String?, @Query("pair") pair: String?, @Query("since") since: String?, @Query("end") end: String?, @Query("order") order: String?, @Query("offset") page: Int?, @Query("count") count: Int?, @Query("last_pair") lastCoin: String?, @Query("last_trade_id") lastTradeId: String?, @Query("last_trade_time") lastTradeTime: String?): Call<ApiResponse<HistoryResponse>>
}

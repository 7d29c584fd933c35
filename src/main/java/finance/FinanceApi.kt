/*
 * Declares Retrofit endpoints for rupiah withdrawal actions and finance history lookups. Each
 * method returns an unexecuted Call whose body is parsed into ApiResponse, so callers must execute
 * or enqueue it themselves. Every endpoint sends the key value as a request header.
 */
package finance

import app.api4.ApiResponse
import app.history4.HistoryTransaction
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface FinanceApi {
    /**
     * This is a form-encoded POST, so withdrawId travels as the withdraw_id form field rather than
     * as a query parameter.
     */
    @FormUrlEncoded
    @POST("withdraw/rupiah/resend-email")
    fun resendWithdrawEmail(@Header("key") apiKey: String?, @Field("withdraw_id") withdrawId: String?): Call<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("withdraw/rupiah/cancel")
    fun cancelWithdraw(@Header("key") apiKey: String?, @Field("withdraw_id") withdrawId: String?): Call<ApiResponse<Unit>>

    /**
     * Every query value here is a nullable string, and Retrofit leaves out a query parameter whose
     * value is null, so a caller can drop any filter by passing null.
     */
    @GET("finance/history")
    fun getFinanceHistory(
        @Header("key") apiKey: String?,
        @Query("coin") coin: String?,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("limit") limit: String?,
        @Query("offset") offset: String?,
        @Query("type") type: String?,
        @Query("status") status: String?
    ): Call<ApiResponse<List<HistoryTransaction>>>

    @GET("finance/history-detail")
    fun getFinanceHistoryDetail(
        @Header("key") apiKey: String,
        @Query("coin") coin: String,
        @Query("transaction_id") transactionId: String,
        @Query("type") type: String
    ): Call<ApiResponse<HistoryTransaction>>
}

package finance.api

import app.api4.ApiResponse
import app.status.model.AssetDetail
import app.wallet.DepositConfig
import app.wallet.GenerateAddress
import app.wallet.HistoryTransaction
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every call sends the client token in the "key" header. All POST endpoints here are form-encoded,
 * so arguments travel as form fields rather than a JSON body. Paging, month and year for history
 * are passed as strings, so the caller formats them; limit is the page size and offset the index
 * of the first record, e.g. limit "10" with offset "20" asks for records 21 to 30. Cancel and
 * resend-email return a response whose body carries no data, so success is read from the response
 * status alone.
 */
interface FinanceApi {

    /**
     * @param clientToken  The client token as identifier for user.
     * @param currency The currency code identifying the asset for which the deposit information is requested.
     * @param network The network for which the deposit information is requested.
     * */
    @FormUrlEncoded
    @POST("deposit/get-deposit-info")
    fun getDepositInfo(
        @Header("key") clientToken: String,
        @Field("currency") currency: String,
        @Field("network") network: String
    ): Call<ApiResponse<DepositConfig>>

    /**
     * Generate deposit address for crypto assets
     * @param clientToken  The client token as identifier for user.
     * @param currency The currency code identifying the asset for which the deposit address is requested.
     * @param network The network for which the deposit address is requested.
     *
     * @return [ApiResponse] of [GenerateAddress]
     *
     * @see [GenerateAddress]
     * */
    @FormUrlEncoded
    @POST("finance/generate-address")
    fun generateAddress(
        @Header("key") clientToken: String,
        @Field("currency") currency: String,
        @Field("network") network: String
    ): Call<ApiResponse<GenerateAddress>>

    /**
     * Cancels an existing finance withdrawal request.
     *
     * @param clientToken  The client token as identifier for user.
     * @param withDrawId The unique identifier of the withdrawal request to be canceled.
     * @param withdrawType The currency of the withdrawal.
     *
     * @return [ApiResponse] contains result of [Call] request.
     * */
    @FormUrlEncoded
    @POST("finance/batal_withdraw")
    fun cancelBatalWithdraw(
        @Header("key") clientToken: String,
        @Field("withdraw_id") withDrawId: String,
        @Field("currency") withdrawType: String,
    ): Call<ApiResponse<Void>>

    /**
     * Requests a resend of the withdrawal verification email.
     *
     * @param clientToken  The client token as identifier for user.
     * @param withdrawId The identifier of the withdrawal for which to resend the verification email.
     * @param currency The currency of the withdrawal.
     *
     * @return [Call] of [ApiResponse] contains nothing on success.
     * */
    @FormUrlEncoded
    @POST("finance/resend_email")
    fun resendFinanceEmail(
        @Header("key") clientToken: String,
        @Field("withdraw_id") withdrawId: String,
        @Field("currency") currency: String,
    ): Call<ApiResponse<Void>>


    /**
     * Fetches details about a specific asset.
     *
     * @param clientToken  The client token as identifier for user.
     * @param c The currency code for which asset details are requested.
     * @param t The asset type for which details are fetched.
     * @return [Call] of [ApiResponse] contains [AssetDetail] details about the asset.
     * */
    @GET("finance/asset-detail")
    fun getAssetDetail(
        @Header("key") clientToken: String,
        @Query("coin") c: String,
        @Query("asset") t: String,
    ): Call<ApiResponse<AssetDetail>>

    /**
     * Retrieves the transaction history for a specific asset.
     *
     * @param clientToken  The client token as identifier for user.
     * @param c The currency code for which the transaction history is requested.
     * @param p The offset of the first record to return.
     * @param t  The type of history to retrieve.
     * @param m  The month to filter the data with.
     * @param y  The year to filter the data with.
     * @param l  The maximum number of records to return.
     * @return [Call] of [ApiResponse] contains a list of [HistoryTransaction].
     * */
    @GET("finance/history")
    fun getHistory(
        @Header("key") clientToken: String,
        @Query("coin") c: String?,
        @Query("month") m: String?,
        @Query("year") y: String?,
        @Query("limit") l: String?,
        @Query("offset") p: String?,
        @Query("type") t: String?,
    ): Call<ApiResponse<List<HistoryTransaction>>>

    /**
     * Retrieves detailed history for a specific transaction based on the provided identifiers.
     *
     * @param clientToken  The client token as identifier for user.
     * @param coin The coin unit.
     * @param transactionId  The unique identifier of the transaction for which details are requested.
     * @param type  The transaction type.
     * @return [Call] of [ApiResponse] contains [HistoryTransaction] details of the transaction.
     * */
    @GET("finance/history-detail")
    fun getHistoryDetail(
        @Header("key") clientToken: String,
        @Query("coin") coin: String,
        @Query("transaction_id") transactionId: String,
        @Query("type") type: String
    ) : Call<ApiResponse<HistoryTransaction>>

}

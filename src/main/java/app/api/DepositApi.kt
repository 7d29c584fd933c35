/*
 * Declares the Retrofit endpoints for deposits: creating, confirming, reading, polling and
 * deleting pending deposits, loading channel, config and confirmation-method data, submitting and
 * reading confirmations, opening or binding a channel, and checking a GoPay transaction status.
 * Every method sends the same "key" header and returns an unexecuted Call around ApiResponse.
 * Requests without parameters are GETs, and confirmDeposit is the only call that sends a
 * serialized object body with @Body. Every other request is a form-encoded POST, and its
 * confirmation reply is typed Unit while other empty replies use Void.
 */
package app.api

import app.api4.ApiResponse
import app.dca.model.CreateDepositPendingResponse
import app.dca.model.DepositBindingAccountResponse
import app.dca.model.DepositConfirmationModel
import app.dca.model.DepositConfirmationResponse
import app.dca.model.DepositGopayStatus
import app.dca.model.DepositLastConfirmationResponse
import app.dca.model.DepositMethodConfig
import app.dca.model.DepositMethodListConfirmResponse
import app.dca.model.DepositMethodResponse
import app.dca.model.DepositPending
import app.dca.model.DepositPendingListResponse
import app.dca.model.DepositStatusResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Field
import retrofit2.http.Header

interface DepositApi {

    // ─── Pending Deposit ─────────────────────────────────────────────────────

    @POST("deposit/create-deposit")
    @FormUrlEncoded
    fun createDeposit(
        @Header("key") key: String,
        @Field("metode") method: String,
        @Field("amount") amount: String,
        @Field("confirm") confirm: Boolean?,
        @Field("deeplink") deeplink: Boolean?,
        @Field("cashtag") cashtag: String
    ): Call<ApiResponse<CreateDepositPendingResponse>>

    /**
     * Posts to the same path as createDeposit, and the two requests differ only in which fields
     * they carry. Here only pending_deposit_id and confirm are sent. In createDeposit, Retrofit
     * leaves the nullable confirm and deeplink out of the form when they are null.
     */
    @FormUrlEncoded
    @POST("deposit/create-deposit")
    fun confirmPendingDeposit(
        @Header("key") key: String,
        @Field("pending_deposit_id") pendingDepositId: String,
        @Field("confirm") confirm: Boolean
    ): Call<ApiResponse<CreateDepositPendingResponse>>

    /**
     * A GET on this path returns the list, while the POST below on the same path with a
     * pending_deposit_id returns a single DepositPending.
     */
    @GET("deposit/pending")
    fun getPendingDeposits(
        @Header("key") key: String
    ): Call<ApiResponse<DepositPendingListResponse>>

    @FormUrlEncoded
    @POST("deposit/pending")
    fun getPendingDeposit(
        @Header("key") key: String,
        @Field("pending_deposit_id") pendingDepositId: String
    ): Call<ApiResponse<DepositPending>>

    @FormUrlEncoded
    @POST("deposit/delete-pending-deposit")
    fun deletePendingDeposit(
        @Header("key") key: String,
        @Field("pending_deposit_id") pendingDepositId: String
    ): Call<ApiResponse<Void>>

    /**
     * Its DepositStatusResponse is the type from which OnPendingStatusHandler reads status, title
     * and message, so changing the model affects that handler.
     */
    @FormUrlEncoded
    @POST("deposit/pending-status")
    fun getPendingDepositStatus(
        @Header("key") key: String,
        @Field("pending_deposit_id") pendingDepositId: String
    ): Call<ApiResponse<DepositStatusResponse>>

    // ─── Config ───────────────────────────────────────────────────────────────

    @GET("deposit/channels")
    fun getDepositChannels(
        @Header("key") key: String
    ): Call<ApiResponse<DepositMethodResponse>>

    /**
     * channel_name selects which channel's DepositMethodConfig comes back.
     */
    @FormUrlEncoded
    @POST("deposit/configs")
    fun getDepositConfigs(
        @Header("key") key: String,
        @Field("channel_name") channelName: String
    ): Call<ApiResponse<DepositMethodConfig>>

    @GET("deposit/confirmation-method")
    fun getConfirmationMethods(
        @Header("key") key: String
    ): Call<ApiResponse<DepositMethodListConfirmResponse>>

    // ─── Confirmation ─────────────────────────────────────────────────────────

    @POST("deposit/confirmation")
    fun confirmDeposit(
        @Header("key") key: String,
        @Body depositConfirmationModel: DepositConfirmationModel
    ): Call<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("deposit/detail-confirmation")
    fun getDepositDetailConfirmation(
        @Header("key") key: String,
        @Field("pending_deposit_id") pendingDepositId: String
    ): Call<ApiResponse<DepositConfirmationResponse>>

    /**
     * openDeposit and bindDepositAccount both send only a channel field. This call returns a
     * DepositPending, while bindDepositAccount returns a DepositBindingAccountResponse.
     */
    @FormUrlEncoded
    @POST("deposit/open-deposit")
    fun openDeposit(
        @Header("key") key: String,
        @Field("channel") channel: String
    ): Call<ApiResponse<DepositPending>>

    @GET("deposit/last-confirmation")
    fun getLastDepositConfirmation(
        @Header("key") key: String
    ): Call<ApiResponse<DepositLastConfirmationResponse>>

    @FormUrlEncoded
    @POST("deposit/binding-account")
    fun bindDepositAccount(
        @Header("key") key: String,
        @Field("channel") channel: String
    ): Call<ApiResponse<DepositBindingAccountResponse>>

    // ─── GoPay ────────────────────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("transaction/midtrans_gopay_status")
    fun getGopayStatus(
        @Header("key") key: String,
        @Field("transaction_id") transactionId: String
    ): Call<ApiResponse<DepositGopayStatus>>
}

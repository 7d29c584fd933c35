/*
 * Declares the Retrofit endpoints for the DCA feature: creating a plan, reading dashboard,
 * registration config and payment methods, listing active and inactive plans and their
 * transactions, cancelling a plan, retrying a transaction and subscribing a wallet. Every method
 * sends the same "key" header and returns an unexecuted Call, so no request goes out until the
 * caller runs execute or enqueue. Requests without parameters are GETs, every request that sends
 * values is a form-encoded POST, and each response body is wrapped in ApiResponse.
 */
package app.api

import app.api4.ApiResponse
import app.dca.model.ActiveDcaListResponse
import app.dca.model.DcaDetail
import app.dca.model.DcaFormSubmitResponse
import app.dca.model.DcaListTransactionResponse
import app.dca.model.DcaPaymentMethodResponse
import app.dca.model.DcaRegistrationConfigResponse
import app.dca.model.DcaTransactionDetailModel
import app.dca.model.DcaWalletSubscription
import app.dca.model.InactiveDcaListResponse
import app.dca.model.PortfolioDcaListResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface DcaApi {

    /**
     * All five fields are sent as plain strings, so the amount, start date and frequency must
     * already be formatted the way the server expects before this call.
     */
    @POST("dca/create")
    @FormUrlEncoded
    fun createDca(
        @Header("key") key: String,
        @Field("amount") amount: String,
        @Field("pair") pair: String,
        @Field("start_date") startDate: String,
        @Field("payment_method") paymentMethod: String,
        @Field("frequency") frequency: String
    ): Call<ApiResponse<DcaFormSubmitResponse>>

    @GET("dca/dashboard")
    fun getDcaDashboard(
        @Header("key") key: String
    ): Call<ApiResponse<PortfolioDcaListResponse>>

    @GET("dca/registration-config")
    fun getDcaRegistrationConfig(
        @Header("key") key: String
    ): Call<ApiResponse<DcaRegistrationConfigResponse>>

    @GET("dca/list-active-dca")
    fun listActiveDca(
        @Header("key") key: String
    ): Call<ApiResponse<ActiveDcaListResponse>>

    /**
     * limit and offset page the inactive list; listLansaVia pages the same way.
     */
    @FormUrlEncoded
    @POST("dca/list-inactive-dca")
    fun listInactiveDca(
        @Header("key") key: String,
        @Field("limit") limit: Int,
        @Field("offset") offset: Int
    ): Call<ApiResponse<InactiveDcaListResponse>>

    /**
     * The plan id goes out as field "id" here, while cancelDca and listLansaVia send it as
     * "dca_id".
     */
    @FormUrlEncoded
    @POST("dca/detail")
    fun getDcaDetail(
        @Header("key") key: String,
        @Field("id") dcaId: Int
    ): Call<ApiResponse<DcaDetail>>

    @FormUrlEncoded
    @POST("dca/cancel")
    fun cancelDca(
        @Header("key") key: String,
        @Field("dca_id") dcaId: Int
    ): Call<ApiResponse<DcaDetail>>

    @FormUrlEncoded
    @POST("dca/list-transactions")
    fun listLansaVia(
        @Header("key") key: String,
        @Field("dca_id") dcaId: Int,
        @Field("limit") limit: Int,
        @Field("offset") offset: Int
    ): Call<ApiResponse<DcaListTransactionResponse>>

    @FormUrlEncoded
    @POST("dca/transactions/detail")
    fun getTransactionDetail(
        @Header("key") key: String,
        @Field("transaction_id") transactionId: Int
    ): Call<ApiResponse<DcaTransactionDetailModel>>

    @GET("dca/payment-methods")
    fun getDcaPaymentMethods(
        @Header("key") key: String
    ): Call<ApiResponse<DcaPaymentMethodResponse>>

    /**
     * transaction_id is a String here but an Int in getTransactionDetail, so a caller holding an
     * Int id must convert it; the reply has no payload type (Void).
     */
    @FormUrlEncoded
    @POST("dca/retry")
    fun retryDcaTransaction(
        @Header("key") key: String,
        @Field("transaction_id") transactionId: String
    ): Call<ApiResponse<Void>>

    @FormUrlEncoded
    @POST("dca/wallet-subscription")
    fun subscribeWallet(
        @Header("key") key: String,
        @Field("payment_method") paymentMethod: String
    ): Call<ApiResponse<DcaWalletSubscription>>
}

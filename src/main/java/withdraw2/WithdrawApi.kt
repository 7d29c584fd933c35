package withdraw2

import app.api4.ApiResponse
import app.api4.ListPayload
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawListAccount
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import withdraw3.WithdrawConfigModel
import withdraw3.WithdrawConfirmationModel
import withdraw3.WithdrawMethodItemBankModel
import withdraw3.WithdrawMethodItemModel
import withdraw3.WithdrawMethodModel
import withdraw3.WithdrawPulsaItemModel
import withdraw3.WithdrawResponseV3

/**
 * The rupiah (IDR) withdraw endpoints behind BankAccountRepository, beside the cancel and
 * resend-email calls of finance.api.RupiahWithdrawApi: the saved withdraw accounts, the transfer
 * methods, the withdraw config and confirmation, and the withdraw itself. Every call sends the
 * client token in the "key" header.
 */
interface WithdrawApi {
    @FormUrlEncoded
    @POST("withdraw/rupiah/account/create")
    fun createAccount(
        @Header("key") key: String,
        @Field("account_name") accountName: String,
        @Field("payment_channel") paymentChannel: String,
        @Field("account_number") accountNumber: String,
        @Field("pin") pin: String,
        @Field("signed_data") signedData: String
    ): Call<ApiResponse<WithdrawAccountModel>>

    @FormUrlEncoded
    @POST("withdraw/rupiah/account/update")
    fun updateAccount(
        @Header("key") key: String,
        @Field("id") id: String,
        @Field("account_name") accountName: String,
        @Field("payment_channel") paymentChannel: String,
        @Field("account_number") accountNumber: String
    ): Call<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("withdraw/rupiah/account/delete")
    fun deleteAccount(@Header("key") key: String, @Field("id") id: String): Call<ApiResponse<Unit>>

    @GET("withdraw/rupiah/accounts")
    fun getAccountList(@Header("key") key: String): Call<ApiResponse<WithdrawListAccount>>

    @GET("withdraw/rupiah/ewallet-methods")
    fun getEwalletTransferMethods(@Header("key") key: String): Call<ApiResponse<ListPayload<WithdrawMethodItemModel>>>

    @GET("withdraw/rupiah/bank-methods")
    fun getBankTransferMethods(@Header("key") key: String): Call<ApiResponse<ListPayload<WithdrawMethodItemBankModel>>>

    @GET("withdraw/rupiah/methods")
    fun getTransferMethods(@Header("key") key: String): Call<ApiResponse<ListPayload<WithdrawMethodModel>>>

    @GET("withdraw/rupiah/config")
    fun getWithdrawConfig(@Header("key") key: String, @Query("account_id") accountId: String): Call<ApiResponse<WithdrawConfigModel>>

    @FormUrlEncoded
    @POST("withdraw/rupiah/confirmation")
    fun getWithdrawConfirmation(
        @Header("key") key: String,
        @Field("account_id") accountId: String,
        @Field("amount") amount: String
    ): Call<ApiResponse<WithdrawConfirmationModel>>

    @FormUrlEncoded
    @POST("withdraw/rupiah/pulsa")
    fun withdrawPulsa(@Header("key") key: String, @Field("phone_number") phoneNumber: String): Call<ApiResponse<WithdrawPulsaItemModel>>

    @FormUrlEncoded
    @POST("withdraw/rupiah/submit")
    fun submitRupiahWithdraw(
        @Header("key") key: String,
        @Field("pin") pin: String,
        @Field("signed_data") signedData: String,
        @Field("amount") amount: String,
        @Field("account_id") accountId: String,
        @FieldMap params: Map<String, String>?
    ): Call<ApiResponse<WithdrawResponseV3>>
}

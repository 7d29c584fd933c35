package finance.api

import app.api4.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Handles interactions with the IDR withdrawal-related endpoint.
 */
interface RupiahWithdrawApi {

    /**
     * Cancels the specified IDR withdrawal.
     *
     * @param clientToken  The client token as identifier for user.
     * @param withdrawId The identifier of the withdrawal to be canceled.
     * @return A call that resolves to an [ApiResponse] with no content on success.
     */
    @FormUrlEncoded
    @POST("withdraw/rupiah/cancel")
    fun cancelWithdraw(
        @Header("key") clientToken: String,
        @Field("withdraw_id") withdrawId: String
    ): Call<ApiResponse<Unit>>

    /**
     * Requests a resend of the withdrawal verification email for the given withdrawal ID.
     *
     * @param clientToken  The client token as identifier for user.
     * @param withdrawId The identifier of the withdrawal for which to resend the verification email.
     * @return A call that resolves to an [ApiResponse] with no content on success.
     */
    @FormUrlEncoded
    @POST("withdraw/rupiah/resend-email")
    fun resendWithdrawEmail(
        @Header("key") clientToken: String,
        @Field("withdraw_id") withdrawId: String
    ): Call<ApiResponse<Unit>>

}

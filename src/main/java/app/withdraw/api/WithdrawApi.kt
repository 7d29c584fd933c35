/*
 * Declares the Retrofit endpoints for saving, updating, reordering, deleting and checking withdraw
 * addresses, for send-coin config and for coin withdrawals. Each method only builds a Call, and
 * nothing is sent until that Call is executed or enqueued. Every call takes a "key" header, which
 * Retrofit leaves out when null. Form-encoded calls send named fields and drop any null one. The
 * reorder and confirmation calls instead convert a whole object into the body.
 */
package app.withdraw.api

import app.api4.ApiResponse
import app.withdraw.model.AssetAddressModel
import app.withdraw.model.CheckInternalAddressModel
import app.withdraw.model.CheckWhitelistAddress
import app.withdraw.model.PostAddressResponse
import app.withdraw.model.RequestReorder
import app.withdraw.model.WithdrawCoinConfirmationResponse
import app.withdraw.model.WithdrawCoinRequestBody
import app.withdraw.model.WithdrawCoinResponse
import app.withdraw.model.WithdrawConfig
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface WithdrawApi {
    /**
     * Saves an address. Nullable fields such as memo or is_personal_address are sent only when
     * set, while is_whitelist and verification_only always go as "true" or "false". Param adds
     * extra fields beside the named ones.
     */
    @FormUrlEncoded
    @POST("finance/post-saved-address")
    fun postSavedAddress(
        @Header("key") key: String?,
        @Field("coin_name") coinName: String?,
        @Field("network_id") networkId: String?,
        @Field("label") label: String?,
        @Field("address") address: String?,
        @Field("memo") memo: String?,
        @Field("recipient_name") recipientName: String?,
        @Field("is_personal_address") isPersonalAddress: Boolean?,
        @Field("address_origin_type") addressOriginType: String?,
        @Field("address_origin_id") addressOriginId: String?,
        @Field("other_address_origin_name") otherAddressOriginName: String?,
        @Field("id") id: String?,
        @Field("username") username: String?,
        @Field("order") order: String?,
        @Field("is_whitelist") isWhitelist: Boolean,
        @Field("verification_only") verificationOnly: Boolean,
        @Field("pin") pin: String?,
        @Field("signed_data") signedData: String?,
        @FieldMap param: Map<String, String>?
    ): Call<ApiResponse<PostAddressResponse>>

    /**
     * Same fields and null handling as the save call, but it posts to update-address; mind that
     * username comes before id in the parameter order.
     */
    @FormUrlEncoded
    @POST("finance/update-address")
    fun updateAddress(
        @Header("key") key: String?,
        @Field("coin_name") coinName: String?,
        @Field("network_id") networkId: String?,
        @Field("label") label: String?,
        @Field("address") address: String?,
        @Field("memo") memo: String?,
        @Field("recipient_name") recipientName: String?,
        @Field("is_personal_address") isPersonalAddress: Boolean?,
        @Field("address_origin_type") addressOriginType: String?,
        @Field("address_origin_id") addressOriginId: String?,
        @Field("other_address_origin_name") otherAddressOriginName: String?,
        @Field("username") username: String?,
        @Field("id") id: String?,
        @Field("order") order: String?,
        @Field("is_whitelist") isWhitelist: Boolean,
        @Field("verification_only") verificationOnly: Boolean,
        @Field("pin") pin: String?,
        @Field("signed_data") signedData: String?,
        @FieldMap param: Map<String, String>?
    ): Call<ApiResponse<PostAddressResponse>>

    /**
     * Sends the whole list as the body through the configured converter; the Void type leaves no
     * usable data in the response.
     */
    @POST("finance/reorder-saved-address")
    fun reorderSavedAddress(
        @Header("key") key: String?,
        @Body params: List<RequestReorder>?
    ): Call<ApiResponse<Void>>

    /**
     * The value passed as coinName is sent under the id field.
     */
    @FormUrlEncoded
    @POST("finance/delete-saved-address")
    fun deleteSavedAddress(
        @Header("key") key: String?,
        @Field("id") coinName: String?
    ): Call<ApiResponse<Void>>

    /**
     * Network goes under network_id here, unlike the internal address check, which uses network.
     */
    @FormUrlEncoded
    @POST("finance/check-whitelist-coin-address")
    fun checkWhitelistCoinAddress(
        @Header("key") key: String?,
        @Field("coin") coin: String?,
        @Field("address") address: String?,
        @Field("memo") memo: String?,
        @Field("network_id") network: String?
    ): Call<ApiResponse<CheckWhitelistAddress>>

    /**
     * Sends the username with the coin, address and network; any null one is omitted.
     */
    @FormUrlEncoded
    @POST("finance/check-internal-address")
    fun checkInternalAddress(
        @Header("key") key: String?,
        @Field("coin") coin: String?,
        @Field("address") address: String?,
        @Field("username") username: String?,
        @Field("network") network: String?
    ): Call<ApiResponse<CheckInternalAddressModel>>

    /**
     * As a GET request, its values go in the query string, with null ones left out; note the
     * camelCase withdrawMethod key.
     */
    @GET("finance/get-saved-address-withdraw")
    fun getSavedAddressWithdraw(
        @Header("key") key: String?,
        @Query("coin") coinName: String?,
        @Query("network") networkId: String?,
        @Query("withdrawMethod") withdrawMethod: String?
    ): Call<ApiResponse<AssetAddressModel>>

    /**
     * Loads the send-coin config for one coin, network and method; null query values are omitted.
     */
    @GET("withdraw/get-send-coin-config")
    fun getSendCoinConfig(
        @Header("key") key: String?,
        @Query("coin") coin: String?,
        @Query("network") network: String?,
        @Query("method") method: String?,
    ): Call<ApiResponse<WithdrawConfig>>

    /**
     * Submits a withdrawal. Both withdrawal_address and withdraw_address are sent, and
     * is_internal_address and is_whitelist go as strings rather than booleans. addressOrigins adds
     * its entries as extra fields and is not nullable.
     */
    @FormUrlEncoded
    @POST("finance/withdraw")
    fun withdraw(
        @Header("key") key: String?,
        @Field("withdrawal_address") withdrawalAddress: String?,
        @Field("withdraw_label") withdrawLabel: String?,
        @Field("withdraw_input_method") withdrawInputMethod: String?,
        @Field("withdraw_username") withdrawUsername: String?,
        @Field("withdraw_address") withdrawAddress: String?,
        @Field("withdraw_amount") withdrawAmount: String?,
        @Field("withdraw_memo") withdrawMemo: String?,
        @Field("currency") currency: String?,
        @Field("is_internal_address") isInternalAddress: String?,
        @Field("is_whitelist") isWhitelist: String?,
        @Field("pin") pin: String?,
        @Field("network") network: String?,
        @FieldMap addressOrigins: Map<String, String>,
        @Field("signed_data") signedData: String?,
        @Field("name") name: String?,
        @Field("home_address") homeAddress: String?
    ): Call<ApiResponse<WithdrawCoinResponse>>

    /**
     * Not form-encoded: the whole request body object is converted and sent as the body.
     */
    @POST("withdraw/new-get-withdraw-confirmation")
    fun getWithdrawConfirmation(
        @Header("key") key: String?,
        @Body params: WithdrawCoinRequestBody?
    ): Call<ApiResponse<WithdrawCoinConfirmationResponse>>
}

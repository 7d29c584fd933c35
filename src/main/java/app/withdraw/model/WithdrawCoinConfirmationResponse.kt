/*
 * Gson target for a coin withdrawal confirmation. Every field is a mutable, nullable string that
 * defaults to null, including amount and fee, so numeric values stay as text.
 */
package app.withdraw.model

import com.google.gson.annotations.SerializedName

data class WithdrawCoinConfirmationResponse(
    @SerializedName("coin")
    var coin: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("memo")
    var memo: String? = null,
    @SerializedName("network_id")
    var networkId: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("fee")
    var fee: String? = null
)

/*
 * Gson serializes these withdrawal details under withdraw_data. All six fields are non-null
 * strings, so callers must pass a string for each, memo and username included.
 */
package app.withdraw.model

import com.google.gson.annotations.SerializedName

data class WithdrawCoinDataFieldRequestBody(
    @SerializedName(value = "coin")
    val coin: String,
    @SerializedName(value = "address")
    val address: String,
    @SerializedName(value = "memo")
    val memo: String,
    @SerializedName(value = "network_id")
    val networkId: String,
    @SerializedName(value = "amount")
    val amount: String,
    @SerializedName(value = "username")
    val username : String,
)

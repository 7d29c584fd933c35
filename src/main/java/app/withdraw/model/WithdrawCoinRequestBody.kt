/*
 * Gson request body that wraps the withdrawal details with a withdraw type. The secondary
 * constructor fixes that type to "crypto".
 */
package app.withdraw.model

import com.google.gson.annotations.SerializedName

data class WithdrawCoinRequestBody(
    @SerializedName(value = "withdraw_type")
    val withdrawType: String,
    @SerializedName(value = "withdraw_data")
    val withdrawData: WithdrawCoinDataFieldRequestBody,
) {
    constructor(withdrawData: WithdrawCoinDataFieldRequestBody) : this("crypto", withdrawData)
}

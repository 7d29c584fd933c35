package data.stakingreward

import com.google.gson.annotations.SerializedName

/** One staking reward paid out: its transaction, payout date, amount and unit (the coin). */
data class StakingHistory(
    @SerializedName("tx") val tx: String? = null,
    @SerializedName("distribute_date") val distributeDate: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("unit") val unit: String? = null,
)

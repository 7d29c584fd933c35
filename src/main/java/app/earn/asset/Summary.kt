/*
 * Gson model for portfolio totals in IDR. The totals are kept as nullable strings exactly as the
 * JSON sends them, not as numbers.
 */
package app.earn.asset

import com.google.gson.annotations.SerializedName

data class Summary(
    @SerializedName("total_amount_reward_24_h_in_idr")
    val totalAmountReward24HInIdr: String?,
    @SerializedName("total_amount_reward_in_idr")
    val totalAmountRewardInIdr: String?,
    @SerializedName("total_amount_staking_in_idr")
    val totalAmountStakingInIdr: String?,
)

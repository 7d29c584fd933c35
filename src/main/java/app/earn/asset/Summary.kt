package app.earn.asset

import jc.b_2

/**
 * All three totals are nullable strings and must be parsed before any arithmetic.
 */
data class Summary(
    @b_2("total_amount_reward_24_h_in_idr")
    val totalAmountReward24HInIdr: String?,
    @b_2("total_amount_reward_in_idr")
    val totalAmountRewardInIdr: String?,
    @b_2("total_amount_staking_in_idr")
    val totalAmountStakingInIdr: String?,
)

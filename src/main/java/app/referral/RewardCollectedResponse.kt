package app.referral

import jc.b_2

/**
 * Both fields are mutable and null by default, with the same names as in ReferralResponse.
 */
data class RewardCollectedResponse(
    @b_2("date")
    var date: String? = null,
    @b_2("reward_amount")
    var rewardAmount: String? = null,
)

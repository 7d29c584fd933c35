package app.referral

import jc.b_2

/**
 * rewardCollected is null by default; null and an empty list are distinct states.
 */
data class CommissionResponse(
    @b_2("reward_collected")
    var rewardCollected: List<RewardCollectedResponse>? = null,
)

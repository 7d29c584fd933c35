/*
 * Wraps the collected-reward list, which stays null when the key is missing.
 */
package app.referral

import com.google.gson.annotations.SerializedName

data class CommissionResponse(
    @SerializedName("reward_collected")
    var rewardCollected: List<RewardCollectedResponse>? = null,
)

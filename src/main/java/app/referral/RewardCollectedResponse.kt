/*
 * One collected reward entry with a date and an amount, both nullable mutable strings.
 */
package app.referral

import com.google.gson.annotations.SerializedName

data class RewardCollectedResponse(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("reward_amount")
    var rewardAmount: String? = null,
)

/*
 * Holds one referral payload that mixes a single reward entry with summary values. These are the
 * totals, page sizes and limits for the invited and reward lists, the agent flag, two info texts,
 * day-period options and a campaign path.
 */
package app.referral

import com.google.gson.annotations.SerializedName

/**
 * Only date and rewardAmount are var, so only they can be reassigned after parsing; path_campaign
 * keeps its snake_case name in Kotlin as well.
 */
data class ReferralResponse(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("reward_amount")
    var rewardAmount: String? = null,
    @SerializedName("referral_id")
    val referralId: String? = null,
    @SerializedName("referral_link")
    val referralLink: String? = null,
    @SerializedName("total_reward")
    val totalReward: String? = null,
    @SerializedName("total_invited")
    val totalInvited: String? = null,
    @SerializedName("collected_bonus")
    val collectedBonus: String? = null,
    @SerializedName("page_size_invited")
    val pageSizeInvited: String? = null,
    @SerializedName("page_size_reward")
    val pageSizeReward: String? = null,
    @SerializedName("limit_invited")
    val limitInvited: String? = null,
    @SerializedName("limit_reward")
    val limitReward: String? = null,
    @SerializedName("is_agent")
    val isAgent: String? = null,
    @SerializedName("info_reward")
    val infoReward: String? = null,
    @SerializedName("info_downline")
    val infoDownLine: String? = null,
    @SerializedName("day_period")
    val dayPeriod: List<DayPeriodModel>? = null,
    @SerializedName("path_campaign")
    val path_campaign: String? = null,
)

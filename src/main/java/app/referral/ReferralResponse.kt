package app.referral

import jc.b_2

/**
 * Page sizes, limits, totals and the agent flag are nullable strings, so numeric use needs
 * parsing. Only date and rewardAmount are var, so only they can be reassigned.
 */
data class ReferralResponse(
    @b_2("date")
    var date: String? = null,
    @b_2("reward_amount")
    var rewardAmount: String? = null,
    @b_2("referral_id")
    val referralId: String? = null,
    @b_2("referral_link")
    val referralLink: String? = null,
    @b_2("total_reward")
    val totalReward: String? = null,
    @b_2("total_invited")
    val totalInvited: String? = null,
    @b_2("collected_bonus")
    val collectedBonus: String? = null,
    @b_2("page_size_invited")
    val pageSizeInvited: String? = null,
    @b_2("page_size_reward")
    val pageSizeReward: String? = null,
    @b_2("limit_invited")
    val limitInvited: String? = null,
    @b_2("limit_reward")
    val limitReward: String? = null,
    @b_2("is_agent")
    val isAgent: String? = null,
    @b_2("info_reward")
    val infoReward: String? = null,
    @b_2("info_downline")
    val infoDownLine: String? = null,
    @b_2("day_period")
    val dayPeriod: List<DayPeriodModel>? = null,
    @b_2("path_campaign")
    val path_campaign: String? = null,
)

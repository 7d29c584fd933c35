package app.referral

import jc.b_2

/**
 * The count and the agent flag are nullable strings, not numbers or booleans.
 */
data class DownLineResponse(
    @b_2("total_invited")
    val totalInvited: String? = null,
    @b_2("referral_invited")
    val referralInvited: List<ReferralInvitedModel>? = null,
    @b_2("is_agent")
    val isAgent: String? = null,
)

/*
 * Holds the invited total, the invited-referral list and an agent flag; every field is nullable
 * and scalar values stay as strings.
 */
package app.referral

import com.google.gson.annotations.SerializedName

data class DownLineResponse(
    @SerializedName("total_invited")
    val totalInvited: String? = null,
    @SerializedName("referral_invited")
    val referralInvited: List<ReferralInvitedModel>? = null,
    @SerializedName("is_agent")
    val isAgent: String? = null,
)

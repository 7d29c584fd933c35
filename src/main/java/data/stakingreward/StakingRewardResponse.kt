package data.stakingreward

import com.google.gson.annotations.SerializedName

/** The staking rewards of a portfolio; a missing list reads as empty. */
data class StakingRewardResponse(
    @SerializedName("history") private val history: List<StakingHistory>? = null,
) {
    fun getHistory(): List<StakingHistory> = history.orEmpty()
}

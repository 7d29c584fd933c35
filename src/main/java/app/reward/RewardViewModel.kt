package app.reward

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import data.stakingreward.StakingHistory
import viewstate.PeriodSelector

class RewardViewModel(val useCase: PeriodSelector) : ViewModel() {
    /**
     * Exposes the selector's LiveData unchanged.
     */
    val rewardsState: LiveData<ApiResult<List<StakingHistory>>> = useCase.periods

    /** Loads [page] of the rewards of the stake [stakeId]; the result arrives in [rewardsState]. */
    fun fetchRewards(page: Int, stakeId: String) = useCase.setSelection(page, stakeId)
}

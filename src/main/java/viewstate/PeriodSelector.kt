package viewstate

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import data.stakingreward.StakingHistory

interface PeriodSelector {
    /**
     * The selected page's staking history, posted by [setSelection].
     */
    val periods: MutableLiveData<ApiResult<List<StakingHistory>>>
    fun setSelection(index: Int, value: String)
}

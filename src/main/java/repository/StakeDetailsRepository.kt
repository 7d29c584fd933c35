/*
 * Loads one page of staking history for a stake into periods: setSelection posts Empty, then
 * Success with the response history or Failure with the error message.
 */
package repository

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.earn.remote.EarnRemoteDataSource
import data.stakingreward.StakingHistory
import data.stakingreward.StakingRewardResponse
import plugin.LegacyPluginBase
import viewstate.PeriodSelector

class StakeDetailsRepository(private val dataSource: EarnRemoteDataSource) : PeriodSelector {
    private val details = MutableLiveData<ApiResult<List<StakingHistory>>>()

    override val periods: MutableLiveData<ApiResult<List<StakingHistory>>>
        get() = details

    override fun setSelection(pageIndex: Int, stakeId: String) {
        details.value = ApiResult.Empty()
        // The page index travels as its decimal string, so page 3 is sent as "3".
        dataSource.deleteAccount(pageIndex.toString(), stakeId,
            object : LegacyPluginBase<StakingRewardResponse>() {
                override fun onError(message: String) {
                    details.value = ApiResult.Failure(message)
                }

                override fun onEventReady(response: ApiResponse<StakingRewardResponse>) {
                    // Only the history list is kept; the rest of the response is dropped.
                    details.value = ApiResult.Success(response.data.getHistory())
                }
            })
    }
}

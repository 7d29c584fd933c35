/*
 * Exposes the submission use case and its result stream as the staking screen's view model.
 */
package app.feature.staking

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import viewstate.PortfolioEventSink

class StakingViewModel(val useCase: PortfolioEventSink) : ViewModel() {
    /**
     * Each result is an ApiResult<Unit>, the type StakingResultHandler takes.
     */
    val result: LiveData<ApiResult<Unit>> = useCase.events
}

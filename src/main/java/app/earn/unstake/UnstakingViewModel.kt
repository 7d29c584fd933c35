/*
 * ViewModel that exposes the unstake result, the portfolio detail items and the portfolio detail
 * as LiveData. It takes these directly from the two injected sources and holds no state of its
 * own.
 */
package app.earn.unstake

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import portfolio.PortfolioDetailItem
import portfolio.PortfolioDetailResponse
import unstake.Unstake
import viewstate.PortfolioEventSink
import viewstate.PortfolioViewContract

internal class UnstakingViewModel(
    val useCase: PortfolioEventSink,
    val useCaseDetail: PortfolioViewContract
) : ViewModel() {
    /**
     * These are the same LiveData objects the sources own, not copies, so the values follow the
     * sources.
     */
    val transactionResult: LiveData<ApiResult<Unstake>> = useCase.state
    /**
     * Detail items come from the source's loading stream.
     */
    val markets: LiveData<List<PortfolioDetailItem>> = useCaseDetail.loading
    val detail: LiveData<PortfolioDetailResponse> = useCaseDetail.details
}

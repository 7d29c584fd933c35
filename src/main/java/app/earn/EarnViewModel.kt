/*
 * Wraps two use cases for the Earn screen. It exposes the asset-summary and portfolio results as
 * LiveData and starts the asset load on creation.
 */
package app.earn

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.earn.asset.AssetSummary
import app.portfolio.model.Portfolio
import viewstate.PortfolioStateHolder
import viewstate.PortfolioViewContract

class EarnViewModel(
    val earnAssetsUseCase: PortfolioStateHolder,
    val earnPortfolioUseCase: PortfolioViewContract
) : ViewModel() {
    val assetsState: LiveData<ApiResult<AssetSummary>> = earnAssetsUseCase.allocations
    val portfolioState: LiveData<ApiResult<List<Portfolio>?>> = earnPortfolioUseCase.successMessage

    val isEarnEnabled = earnAssetsUseCase.isLoading

    init {
        // Runs once per ViewModel instance, not on each activity recreation.
        earnAssetsUseCase.refresh()
    }
}

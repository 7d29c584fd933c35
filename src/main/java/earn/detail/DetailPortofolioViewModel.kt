/*
 * Re-exposes three LiveData streams of the use case without transforming them: portfolioState
 * reads errorMessage, items reads loading, and maintenanceState reads details.
 */
package earn.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import portfolio.PortfolioDetailItem
import portfolio.PortfolioDetailResponse
import viewstate.PortfolioViewContract

class DetailPortofolioViewModel(val useCase: PortfolioViewContract) : ViewModel() {

    val portfolioState: LiveData<ApiResult<List<PortfolioDetailItem>>> = useCase.errorMessage
    val items: LiveData<List<PortfolioDetailItem>> = useCase.loading
    val maintenanceState: LiveData<PortfolioDetailResponse> = useCase.details
}

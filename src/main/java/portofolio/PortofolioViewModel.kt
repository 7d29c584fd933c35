/*
 * Keeps the portfolio use case and exposes its successMessage LiveData as state for observers.
 */
package portofolio

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.portfolio.model.Portfolio
import viewstate.PortfolioViewContract

class PortofolioViewModel(
    val useCase: PortfolioViewContract,
) : ViewModel() {

    val state: LiveData<ApiResult<List<Portfolio>?>> = useCase.successMessage
}

package viewstate

import androidx.lifecycle.LiveData
import app.api4.ApiResult
import app.portfolio.model.Portfolio
import portfolio.PortfolioDetailItem
import portfolio.PortfolioDetailResponse

interface PortfolioViewContract {
    /**
     * statusCode is nullable, so a dialog can be shown without any code.
     */
    fun showDialog(title: String?, message: String?, statusCode: Int?)
    fun showToast(message: String)

    /** Loads the detail of the stake [id] ([showToast]): the screen's name for it. */
    fun setStakeId(id: String) = showToast(id)

    fun getStatusCode(): Int
    /** The portfolio detail's items, posted by [showToast]. */
    val errorMessage: LiveData<ApiResult<List<PortfolioDetailItem>>>
    /** The portfolios, posted by [showDialog]. */
    val successMessage: LiveData<ApiResult<List<Portfolio>?>>
    /** The unstaking items of the portfolio detail. */
    val loading: LiveData<List<PortfolioDetailItem>>
    /** The whole portfolio detail. */
    val details: LiveData<PortfolioDetailResponse>
    fun reloadAll()
}

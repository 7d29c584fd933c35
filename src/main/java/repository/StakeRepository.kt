/*
 * Serves portfolio lists and details through LiveData. showDialog routes its result through
 * ItemsCallback into successMessage, and showToast fills errorMessage, loading and details from
 * one response. A page counter starts at 2, getStatusCode hands out and advances it, and reloadAll
 * puts it back to 2.
 */
package repository

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.earn.remote.EarnRemoteDataSource
import app.portfolio.model.Portfolio
import plugin.LegacyPluginBase
import portfolio.PortfolioDetailItem
import portfolio.PortfolioDetailResponse
import viewstate.PortfolioViewContract

class StakeRepository(
    private val dataSource: EarnRemoteDataSource
) : PortfolioViewContract {

    override val successMessage: MutableLiveData<ApiResult<List<Portfolio>?>> =
        MutableLiveData()
    /**
     * After construction or reloadAll, successive getStatusCode calls return 2, 3, 4 and so on,
     * because the post-increment returns the value before adding one.
     */
    private var pageIndex = 2
    override fun reloadAll() {
        pageIndex = 2
    }

    override fun getStatusCode(): Int = pageIndex++

    override val errorMessage: MutableLiveData<ApiResult<List<PortfolioDetailItem>>> =
        MutableLiveData()
    override val loading: MutableLiveData<List<PortfolioDetailItem>> = MutableLiveData()
    override val details: MutableLiveData<PortfolioDetailResponse> = MutableLiveData()

    /**
     * Posts Empty. ItemsCallback then writes either Success or Failure into successMessage.
     */
    override fun showDialog(assetsId: String?, assetsType: String?, priceId: Int?) {
        successMessage.value = ApiResult.Empty()
        // The data source takes priceId before the asset id and type, unlike this method's own
        // parameter order.
        dataSource.updateProfile(ItemsCallback(this), priceId, assetsId, assetsType)
    }

    override fun showToast(id: String) {
        // Empty is posted before the call, so observers of errorMessage see the request in flight.
        errorMessage.value = ApiResult.Empty()
        dataSource.verifyAccount(
            object : LegacyPluginBase<PortfolioDetailResponse>() {
                override fun onError(message: String) {
                    errorMessage.value = ApiResult.Failure(message)
                }

                override fun onEventReady(response: ApiResponse<PortfolioDetailResponse>) {
                    // One response fills three LiveData objects. On error only errorMessage
                    // changes, and the other two keep their old values.
                    errorMessage.value = ApiResult.Success(response.data.portfolioDetail.orEmpty())
                    loading.value = response.data.unstakingDetail
                    details.value = response.data
                }
            }, id
        )
    }
}

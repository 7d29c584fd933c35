/*
 * Loads a page of history transactions through the injected callback and publishes each outcome as
 * an ApiResult in LiveData the fragment observes.
 */
package history.pro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.api4.ApiResult
import app.savedaddress.callback.AddressRequestCallback
import app.wallet.HistoryTransaction
import plugin.LegacyPluginBase

class HistoryTrxViewModel (
    private val api: AddressRequestCallback
) : ViewModel() {

    private val results = MutableLiveData<ApiResult<List<HistoryTransaction>>>()
    val resultsPublic: MutableLiveData<ApiResult<List<HistoryTransaction>>> = results

    /**
     * Null filters become empty strings before the call. Errors become Failure, and responses
     * become Success with their data, which may be null. setValue requires these callbacks to
     * arrive on the main thread.
     */
    fun loadTransactions(coinName: String?, month: String?, year: String?, pageLimit: String, offset: String, types: String?) {
        api.onWithdrawRequest(coinName.orEmpty(), month.orEmpty(), year.orEmpty(), pageLimit, offset, types.orEmpty(), object :
            LegacyPluginBase<List<HistoryTransaction>>() {
            override fun onError(error: String) {
                results.value = ApiResult.Failure(error)
            }
            override fun onEventReady(response: ApiResponse<List<HistoryTransaction>>) {
                results.value = ApiResult.Success(response.data)
            }
        })
    }
}

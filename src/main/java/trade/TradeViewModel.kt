/*
 * Exposes trade-history results and a Boolean flag as LiveData. fetchTrades forwards a request to
 * the ResultListener and turns its callback into ApiResult values.
 */
package trade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.api4.ApiResult
import app.history4.FilterInfo
import app.history4.HistoryTransaction
import app.listeners2.ResultListener
import plugin.LegacyPluginBase

class TradeViewModel(
    private val repository: ResultListener
) : ViewModel() {

    private val trades = MutableLiveData<ApiResult<List<HistoryTransaction>>>()
    val tradesLive: LiveData<ApiResult<List<HistoryTransaction>>> = trades

    private val isLoading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = isLoading

    fun updateEmptyState(filterInfo: FilterInfo?) {
        // True only for a non-blank statusDisplayName; a null filterInfo or a blank name gives
        // false.
        isLoading.value = !filterInfo?.statusDisplayName.isNullOrBlank()
    }

    fun fetchTrades(coin: String?, from: String?, to: String?, limit: String, offset: String, type: String?) {
        // The sixth argument to onSubmit is always null here.
        repository.onSubmit(coin, from, to, limit, offset, null, type, object : LegacyPluginBase<List<HistoryTransaction>>() {
            override fun onError(message: String) {
                // LiveData's value setter must run on the main thread, so these callbacks must
                // arrive there.
                trades.value = ApiResult.Failure(message)
            }

            override fun onEventReady(output: ApiResponse<List<HistoryTransaction>>) {
                // Success wraps output.data as it is, so an empty or null list goes to the
                // observer unchanged.
                trades.value = ApiResult.Success(output.data)
            }
        })
    }
}

package market.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import app.api4.ApiResult
import app.notify.results.ResultCallback
import trades.HistoryItem

/**
 * history and loading expose the same objects as historyState and loadingState.
 */
class HistoryViewModel(val repository: ResultCallback): ViewModel(){
    val historyState = c0_2<ApiResult<ArrayList<HistoryItem>>>()
    val history: c0_2<ApiResult<ArrayList<HistoryItem>>> = historyState
    private val loadingState: c0_2<Boolean> = c0_2()
    fun setLoading(isLoading: Boolean) { loadingState.j(isLoading) }
    val loading: c0_2<Boolean> = loadingState
}

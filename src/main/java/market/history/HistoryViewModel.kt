/*
 * Holds history results and a loading flag as LiveData. The history and loading properties refer
 * to the same objects as historyState and loadingState, so a write through either name reaches
 * observers of both.
 */
package market.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.notify.results.ResultCallback
import trades.HistoryItem

class HistoryViewModel(val repository: ResultCallback): ViewModel(){
    val historyState = MutableLiveData<ApiResult<ArrayList<HistoryItem>>>()
    val history: MutableLiveData<ApiResult<ArrayList<HistoryItem>>> = historyState
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    fun setLoading(isLoading: Boolean) { loadingState.setValue(isLoading) }
    val loading: MutableLiveData<Boolean> = loadingState
}

/*
 * Holds the repository and the LiveData that carries the conversion detail result.
 * ViewModelCallback posts into mutableResult, and result is the same object under another name, so
 * observers of either see every update.
 */
package app.history.conversion

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.HistoryConversionResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.repository.HistoryRepository

class HistoryDetailViewModel(val historyRepo: HistoryRepository) : ViewModel() {
    val mutableResult =
        MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryConversionResponse>>>()
    val result: MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryConversionResponse>>> =
        mutableResult

    /** [historyRepo] under the name the conversion detail screen reads it by. */
    val repository: HistoryRepository get() = historyRepo
}

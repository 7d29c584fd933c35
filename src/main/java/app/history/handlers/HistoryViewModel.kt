package app.history.handlers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.FilterInfo
import app.model2.HistoryConversionResponse
import app.repository.HistoryRepository

/**
 * HistoryViewModel - manages history data and empty-state visibility.
 */
class HistoryViewModel(
    val historyRepo: HistoryRepository
) : ViewModel() {

    /**
     * Written by HistoryRequestCallback; the UI observes only the read-only result view below.
     */
    val mutableResult = MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryConversionResponse>>>()
    val result: LiveData<ApiResult<ResponseUnifiedModel<HistoryConversionResponse>>> = mutableResult

    /** Observe empty state (filter applied or not) */
    private val mutableShowEmpty = MutableLiveData<Boolean>()
    val showEmpty: LiveData<Boolean> = mutableShowEmpty

    /**
     * True when the status or the type display name has non-blank text; a null filter gives false.
     * postValue lets this run off the main thread.
     */
    fun updateEmptyState(filter: FilterInfo?) {
        mutableShowEmpty.postValue(
            filter?.statusDisplayName.isNullOrBlank().not() ||
                filter?.typeDisplayName.isNullOrBlank().not()
        )
    }

    /** [updateEmptyState] under the name the conversion list calls when a page comes back empty. */
    fun showEmptyWhenNoData(filter: FilterInfo?) = updateEmptyState(filter)

    /**
     * One page of the US-stock conversion history: [result] goes to Empty, then
     * HistoryRequestCallback posts the page or the failure.
     */
    fun getHistoryListPager(
        type: String?,
        status: String?,
        from: String?,
        until: String?,
        page: String?,
        limit: String?
    ) {
        mutableResult.value = ApiResult.Empty()
        historyRepo.fetchConversions(null, type, status, from, until, page, limit, null, HistoryRequestCallback(this))
    }
}

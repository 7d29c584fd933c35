/*
 * Holds the NTA history filter and paging state and loads one page per loadHistory call through
 * the repository. Each result is posted to historyResultLiveData as Empty, then Success or
 * Failure. The fragment's observers read that LiveData, and its scroll listener reads isLoading,
 * hasMore and scrollState to decide when to call loadHistory again.
 */
package history

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.dialog3.FormatUtils
import app.model2.FilterInfo
import app.model2.HistoryNtaResponse
import plugin.PluginBase
import java.util.Calendar
import java.util.TimeZone
import w60.HistoryRepository

class HistoryNtaViewModel(private val historyRepo: HistoryRepository) : ViewModel() {
    /**
     * True from the start of a request until a callback arrives, and it blocks scroll-driven loads
     * meanwhile.
     */
    var isLoading = false
        private set

    private val _historyResult = MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryNtaResponse>>>()
    val historyResultLiveData: MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryNtaResponse>>> = _historyResult

    /**
     * Paging cursor sent with each request. An empty value is the start, and updateFilterState
     * resets it.
     */
    private var nextCursor = ""
    var hasMore = true
    /**
     * Written by the scroll listener, where 0 means idle, so loads fire only after the user has
     * scrolled.
     */
    var scrollState = 0

    private var filter = FilterInfo()
    private val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"

    private val _progressVisible = MutableLiveData<Boolean>()
    val progressVisibleLiveData: MutableLiveData<Boolean> = _progressVisible

    /**
     * Shows progress only for a filter whose type display name is non-blank, and always restarts
     * paging from the first page.
     */
    fun updateFilterState(filterInfo: FilterInfo?) {
        var isValid = false
        if (filterInfo != null) {
            val typeDisplayName = filterInfo.typeDisplayName
            if (typeDisplayName != null && !typeDisplayName.isBlank()) {
                isValid = true
            }
        }
        _progressVisible.value = isValid
        nextCursor = ""
    }

    fun getFilter() = filter

    /** [filter] under the name the NTA screen reads and writes its dates through. */
    val filterInfo: FilterInfo get() = filter

    fun loadHistory() {
        val starEpochCal = Calendar.getInstance()
        // A null date becomes epoch 0, so the range then starts at the epoch's local calendar day.
        starEpochCal.timeInMillis = filter.startDate ?: 0L

        // The start is moved to 00:00:00 and the end to 23:59:59 on their own days, so whole days
        // are covered. A start of 14:30 on some day is sent as that day's T00:00:00. Milliseconds
        // are not reset, but the format drops them.
        starEpochCal.set(Calendar.HOUR_OF_DAY, 0)
        starEpochCal.set(Calendar.MINUTE, 0)
        starEpochCal.set(Calendar.SECOND, 0)

        val endEpochCal = Calendar.getInstance()
        endEpochCal.timeInMillis = filter.endDate ?: 0L

        endEpochCal.set(Calendar.HOUR_OF_DAY, 23)
        endEpochCal.set(Calendar.MINUTE, 59)
        endEpochCal.set(Calendar.SECOND, 59)

        val startDateFormatted = FormatUtils.formatDateWithOffset(starEpochCal.time, dateFormat, TimeZone.getDefault())
        val endDateFormatted = FormatUtils.formatDateWithOffset(endEpochCal.time, dateFormat, TimeZone.getDefault())

        isLoading = true
        // hasMore is cleared before the request and set again only on a successful response, so a
        // failure stops further paging.
        hasMore = false
        // Empty is posted first, and the state observer's last branch only stops the refresh
        // indicator when it sees it.
        _historyResult.postValue(ApiResult.Empty())

        historyRepo.fetchNtaHistory(
            nextCursor,
            startDateFormatted,
            endDateFormatted,
            filter.typeParamApi,
            object : PluginBase<HistoryNtaResponse>() {
                override fun onFailed(message: String?) {
                    _historyResult.postValue(ApiResult.Failure(message))
                    isLoading = false
                }

                // A session expiry is reported as a Failure with no message.
                override fun onSessionExpired(context: Context) {
                    _historyResult.postValue(ApiResult.Failure(null))
                    isLoading = false
                    hasMore = false
                }

                override fun onSessionCreated(body: ResponseUnifiedModel<HistoryNtaResponse>) {
                    isLoading = false
                    if (body.status != 1) {
                        _historyResult.postValue(ApiResult.Failure(body.message))
                    } else {
                        _historyResult.postValue(ApiResult.Success(body))
                        val returnBody = body.returnBody
                        // The next cursor is the first item's activityId, so the next request
                        // continues from that item.
                        nextCursor = returnBody?.list?.firstOrNull()?.activityId ?: ""

                        val activities = returnBody?.list
                        // An empty or missing list ends paging.
                        hasMore = !activities.isNullOrEmpty()
                    }
                }
            }
        )
    }

    fun setFilter(filter: FilterInfo) {
        this.filter = filter
    }
}

/*
 * Holds the filter screen's Apply-enabled state as LiveData and computes a default date range.
 * Callers push filterInfo through updateApplyEnabled, which enables Apply only when a status
 * display name is set. Dates play no part in that decision.
 */
package quickbuy.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.search.callback.SearchHistoryCallbacks
import quickbuy2.FilterInfo
import java.util.Calendar

class FilterQuickBuyViewModel(repository: SearchHistoryCallbacks) : ViewModel() {
    // LiveData internal dan tersembunyi
    private val _applyEnabled = MutableLiveData<Boolean>()

    // LiveData publik yang hanya bisa dibaca (read-only)
    val applyEnabled: LiveData<Boolean> = _applyEnabled

    /**
     * Returns a pair of (29 days ago, today at 23:59) as Unix timestamps in milliseconds.
     */
    fun getDefaultDateRange(): Pair<Long, Long> {
        // The start keeps the current time of day and moves 29 days back, so the range covers 30
        // calendar days including today.
        val calendarStart = Calendar.getInstance()
        calendarStart.add(Calendar.DAY_OF_MONTH, -29)
        val startDate = calendarStart.time.time

        val calendarEnd = Calendar.getInstance()
        // Seconds and milliseconds are not reset, so the end is 23:59 plus the current seconds.
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
        calendarEnd.set(Calendar.MINUTE, 59)
        val endDate = calendarEnd.time.time

        return Pair(startDate, endDate)
    }

    fun updateApplyEnabled(filterInfo: FilterInfo?) {
        getDefaultDateRange()

        val hasAppliedOption = !filterInfo?.statusDisplayName.isNullOrEmpty()
        val isApplyEnabled = hasAppliedOption
        // Assigning value must happen on the main thread, as MutableLiveData.setValue requires.
        _applyEnabled.value = isApplyEnabled
    }
}

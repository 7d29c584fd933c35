/*
 * Exposes the history filter's apply-button state as LiveData and supplies a default date range.
 */
package app.fund.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.history4.FilterInfo
import java.util.Calendar

class FilterHistoryViewModel() : ViewModel() {

    private val mutableApplyEnabled = MutableLiveData<Boolean>()
    val applyEnabled: LiveData<Boolean> = mutableApplyEnabled

    /**
     * Start is 29 days back at the current time of day, and end is today at 23:59 with the current
     * seconds. Called on the 30th at 10:15, it gives the 1st at 10:15 to the 30th at 23:59.
     */
    fun defaultDateRange(): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -29)
        val start = calendar.time.time

        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        val end = endCalendar.time.time

        return start to end
    }
    fun updateApplyState(filterInfo: FilterInfo?) {
        defaultDateRange()
        // Apply is on only when a status display name is set, and dates play no part.
        val date = !filterInfo?.statusDisplayName.isNullOrEmpty()
        mutableApplyEnabled.value = date
    }
}

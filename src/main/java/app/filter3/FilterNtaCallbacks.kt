/*
 * Date-picker callback for the filter screen that hands the picker the activity's fragment
 * manager. It writes the picked start and end dates, possibly null, into the filter state, and
 * skips the write when that state is null.
 */
package app.filter3

import androidx.fragment.app.FragmentManager
import app.datepicker.DatePickerCallback
import id.co.alrozo.usstock.history.ui.history_nta.filter.FilterNtaActivity

class FilterNtaCallbacks(
    private val activity: FilterNtaActivity
): DatePickerCallback {

    override fun getFragmentManager(): FragmentManager {
        return activity.supportFragmentManager
    }

    override fun onStartDateChanged(value: Long?) {
        activity.filterState?.startDate = value
    }

    override fun onEndDateChanged(value: Long?) {
        activity.filterState?.endDate = value
    }
}

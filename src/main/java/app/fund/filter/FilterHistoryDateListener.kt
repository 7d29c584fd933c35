/*
 * Turns the picked start and end days into millisecond bounds on the history filter's FilterInfo,
 * then has the view model recompute the apply state. Calendar.getInstance uses the device's
 * default time zone.
 */
package app.fund.filter

import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView
import id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity
import java.util.Calendar

class FilterHistoryDateListener(private val activity: FilterHistoryActivity) : DatePickerView.DatePickerListener {
    override fun onStartDateSelected(date: Long) {
        // The non-null assertion throws if the binding is already gone, before any filter state
        // changes.
        activity.binding!!
        // Start is moved to 00:00:00.000 local time on the chosen day, as the order filter's is.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val start = calendar.time
        val filterInfo = activity.filterInfo
        filterInfo?.starDate = start.time
        // With a null filterInfo nothing is stored, but the recompute still runs and, lacking a
        // status name, turns apply off.
        activity.viewModel.updateApplyState(filterInfo)
    }

    override fun onEndDateSelected(date: Long) {
        activity.binding!!
        // End is moved to 23:59:59 local time on the chosen day.
        val calendar = Calendar.getInstance().apply {
            // Milliseconds are kept from the picked value, so an input ending in .250 gives
            // 23:59:59.250.
            timeInMillis = date
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        val end = calendar.time
        val filterInfo = activity.filterInfo
        filterInfo?.endDate = end.time
        activity.viewModel.updateApplyState(filterInfo)
    }
}

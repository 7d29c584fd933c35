/*
 * Receives start and end dates from the date picker, stores each one as milliseconds on the
 * screen's filterInfo, then asks the view model to recompute whether Apply is enabled.
 */
package quickbuy.filter

import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView
import id.co.alrozo.feature.quick_buy.ui.history.filter.FilterQuickBuyActivity
import java.util.Calendar

class FilterDatePickerListener(private val activity: FilterQuickBuyActivity) :
    DatePickerView.DatePickerListener {

    override fun onStartDateSelected(timestamp: Long) {
        with(activity.binding) {
            // The Calendar round trip yields the same millisecond value it was given.
            val date = Calendar.getInstance()
            date.timeInMillis = timestamp
            val date1 = date.time
            // When filterInfo is null nothing is stored, but updateApplyEnabled still runs and
            // receives null.
            activity.filterInfo?.let { it.starDate = date1.time }
            activity.viewModel.updateApplyEnabled(activity.filterInfo)
        }
    }

    override fun onEndDateSelected(timestamp: Long) {
        with(activity.binding) {
            val date = Calendar.getInstance()
            date.timeInMillis = timestamp
            val date1 = date.time
            activity.filterInfo?.let { it.endDate = date1.time }
            activity.viewModel.updateApplyEnabled(activity.filterInfo)
        }
    }
}

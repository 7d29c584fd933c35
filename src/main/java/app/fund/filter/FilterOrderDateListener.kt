/*
 * Converts the picked start and end days into millisecond bounds on the order filter's FilterInfo,
 * then asks the view model to enable apply. The default time zone is used.
 */
package app.fund.filter

import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView
import id.co.alrozo.feature.fund.history.ui.filter.FilterOrderActivity
import java.util.Calendar

class FilterOrderDateListener(private val activity: FilterOrderActivity) : DatePickerView.DatePickerListener {
    override fun onStartDateSelected(date: Long) {
        // Start becomes 00:00:00.000 on the chosen day.
        val calendar1 = Calendar.getInstance().apply {
            timeInMillis = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val start = calendar1.time
        val filterInfo = activity.filterInfo
        filterInfo?.starDate = start?.time
        // enableApply sets apply to true on every call, so any date pick turns the button on, even
        // when filterInfo is null.
        activity.viewModel.enableApply(filterInfo)
    }

    override fun onEndDateSelected(date: Long) {
        // End becomes 23:59:59.059, since the millisecond field is set to 59 rather than 999.
        val calendar2 = Calendar.getInstance().apply {
            timeInMillis = date
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 59)
        }
        val end = calendar2.time
        val filterInfo = activity.filterInfo
        filterInfo?.endDate = end?.time
        activity.viewModel.enableApply(filterInfo)
    }
}

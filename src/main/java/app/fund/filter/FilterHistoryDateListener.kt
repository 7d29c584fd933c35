package app.fund.filter

import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView
import id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity
import java.util.Calendar

class FilterHistoryDateListener(private val activity: FilterHistoryActivity) : DatePickerView.DatePickerListener {
    override fun onStartDateSelected(date: Long) {
        // Throws NullPointerException when the binding is gone, before any filter field changes.
        activity.binding!!
        // The picked millis are stored as given, with no start-of-day or end-of-day rounding.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = date
        }
        val start = calendar.time
        val filterInfo = activity.filterInfo
        filterInfo?.starDate = start.time
        activity.viewModel.updateApplyState(filterInfo)
    }

    override fun onEndDateSelected(date: Long) {
        activity.binding!!
        val calendar = Calendar.getInstance().apply {
            timeInMillis = date
        }
        val end = calendar.time
        val filterInfo = activity.filterInfo
        filterInfo?.endDate = end.time
        activity.viewModel.updateApplyState(filterInfo)
    }
}

/*
 * Passes date-picker results into the activity's filter params and supplies the activity's
 * fragment manager for the picker.
 */
package melraro

import androidx.fragment.app.FragmentManager
import app.datepicker.DatePickerCallback
import id.co.alrozo.usstock.history.ui.history_conversion.filter.FilterConversionActivity

class FilterDatePickerCallback(private val activity: FilterConversionActivity) : DatePickerCallback {

    override fun getFragmentManager(): FragmentManager {
        return activity.supportFragmentManager
    }

    override fun onStartDateChanged(date: Long?) {
        // A null date clears the start. Nothing is stored if filterParams is null.
        activity.filterParams?.startDate = date
    }

    override fun onEndDateChanged(date: Long?) {
        // This does not call updateEnabled, so date changes leave the apply button state
        // unchanged.
        activity.filterParams?.endDate = date
    }
}

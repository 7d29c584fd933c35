/*
 * Lets a date picker run inside the filter screen by lending the activity's fragment manager and
 * storing each picked date in the activity's filter.
 */
package app.filter4

import androidx.fragment.app.FragmentManager
import app.datepicker.DatePickerCallback
import id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity

internal class FilterDialogHost(
    private val activity: FilterTradeActivity
) : DatePickerCallback {
    
    override fun getFragmentManager(): FragmentManager {
        return activity.supportFragmentManager
    }
    
    /**
     * A null timestamp clears the date, and nothing is stored while the filter itself is null.
     */
    override fun onStartDateChanged(timestamp: Long?) {
        activity.filter?.startDate = timestamp
    }
    
    override fun onEndDateChanged(timestamp: Long?) {
        activity.filter?.endDate = timestamp
    }
}

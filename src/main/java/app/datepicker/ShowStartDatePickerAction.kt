/*
 * Click handler that sets up the picker's shared start-date sheet. It shows the sheet through the
 * update listener's fragment manager, under a tag different from the end sheet's.
 */
package app.datepicker

import android.view.View
import binding.EditTextBinding
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker
import java.util.Calendar

class ShowStartDatePickerAction(private val picker: StockRangeDatePicker, binding: EditTextBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        // Throws when there is no update listener or fragment manager, so the sheet is left as it
        // was.
        val fm = picker.updateListener?.getFragmentManager() ?: throw NullPointerException("fragment manager must not be null")
        picker.startSheet.title = picker.startTitle
        picker.startSheet.setDateRange(
            picker.minDate,
            Calendar.getInstance()
        )
        picker.startSheet.selectedDate = picker.startCalendar
        picker.startSheet.listener = StartDateSetListener(picker)
        picker.startSheet.show(fm, "start_date_picker")
        picker.startSheet.calendarCallback = StartDatePickerCallbacks(picker)
    }
}

/*
 * Click handler that sets up the picker's shared end-date sheet and then shows it. It fills in the
 * title, allowed range, current selection and listeners.
 */
package app.datepicker

import android.view.View
import binding.EditTextBinding
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker

class ShowEndDatePickerAction(private val picker: StockRangeDatePicker, binding: EditTextBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        // Throws when there is no update listener or fragment manager, before the sheet is
        // changed.
        val fm = picker.updateListener?.getFragmentManager() ?: throw NullPointerException("fragment manager must not be null")
        picker.endSheet.title = picker.endTitle
        picker.endSheet.setDateRange(
            picker.endMinDate,
            picker.maxDate
        )
        // The sheet opens on the current end date.
        picker.endSheet.selectedDate = picker.endCalendar
        picker.endSheet.listener = EndDateSetListener(picker)
        picker.endSheet.show(fm, "END_DATE_PICKER")
        picker.endSheet.calendarCallback = EndDatePickerCallbacks(picker)
    }
}

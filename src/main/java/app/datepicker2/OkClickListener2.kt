package app.datepicker2

import android.view.View
import app.binding3.DialogDatePickerBinding
import java.util.Calendar

/**
 * Listener for OK button of the DatePickerSheet2
 *
 * @property sheet the sheet that owns the pickers
 * @property binding the view binding of the sheet
 */
class OkClickListener2(
    private val sheet: DatePickerSheet2,
    private val binding: DialogDatePickerBinding
) : (View) -> Unit {

    /**
     * Queries the selected date from the picker and converts it to a format that the listener is expecting
     * before calling the listener (from sheet)
     */
    override fun invoke(view: View) {
        // accessing binding during calls is safe as the user has already seen the views when calling them
        val year = sheet.getAvailableYears()[binding.yearPicker.value]
        // The pickers hold indexes, so each list is rebuilt with the same inputs to turn the index
        // back into a year, month or day.
        val month = sheet.getAvailableMonths(year)[binding.monthPicker.value]
        val day = sheet.getAvailableDays(year, month)[binding.dayPicker.value]

        // declare calendar object
        val calendar = Calendar.getInstance().apply {
            // The time of day is kept from the current clock. Only the date fields are replaced,
            // and set() defers recomputation, so the order of these calls is free.
            this.set(Calendar.YEAR, year)
            this.set(Calendar.MONTH, month)
            this.set(Calendar.DATE, day)
        }

        // The callback runs before the sheet is dismissed.
        sheet.onDateSelected(calendar.time)
        sheet.dismiss()
    }
}

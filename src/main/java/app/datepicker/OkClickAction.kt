package app.datepicker

import android.view.View

/**
 * Reports the picked year, month and day to the sheet's listener and closes the sheet.
 */
internal class OkClickAction(private val sheet: DatePickerBottomSheet) : (View) -> Unit {

    override fun invoke(view: View) {
        val selectedYear = sheet.binding.yearPicker.value
        // Maps the shown name back through monthNames, giving a 0-based month whatever slice is on
        // screen.
        val selectedMonth = sheet.monthNames.indexOf(
            sheet.binding.monthPicker.displayedValues[sheet.binding.monthPicker.value]
        )
        val selectedDay = sheet.binding.pickerDay.displayedValues[sheet.binding.pickerDay.value]
        // The listener is called before the sheet is dismissed.
        sheet.listener?.onDateSelected(selectedYear, selectedMonth, selectedDay.toInt())
        sheet.dismiss()
    }
}

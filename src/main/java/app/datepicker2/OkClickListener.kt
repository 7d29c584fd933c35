/*
 * On click, reads the selected year, the Calendar month found from the shown name in monthNames,
 * and the shown day text, then dismisses the sheet.
 */
package app.datepicker2

import android.view.View

internal class OkClickListener(
    private val sheet: DatePickerSheet,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val year = sheet.binding.yearPicker.value
        val month = sheet.monthNames.indexOf(sheet.binding.monthPicker.displayedValues[sheet.binding.monthPicker.value])
        val day = sheet.binding.dayPicker.displayedValues[sheet.binding.dayPicker.value]

        sheet.javaClass
        sheet.dismiss()
    }
}

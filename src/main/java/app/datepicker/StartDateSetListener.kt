/*
 * Passes a day picked in the start-date sheet, unchanged, to the picker's setStartDate.
 */
package app.datepicker

import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker

class StartDateSetListener(private val picker: StockRangeDatePicker) : DatePickerBottomSheet.OnDateSelectedListener {
    override fun onDateSelected(year: Int, month: Int, day: Int) {
        picker.setStartDate(year, month, day)
    }
}

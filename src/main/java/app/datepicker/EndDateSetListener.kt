/*
 * Stores a day picked in the end-date sheet as the picker's end calendar. It then shows that day
 * in the end date field and reports its epoch milliseconds to the update listener.
 */
package app.datepicker

import app.date.DateFormatter
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker
import java.util.Calendar

class EndDateSetListener(private val picker: StockRangeDatePicker) : DatePickerBottomSheet.OnDateSelectedListener {
    override fun onDateSelected(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // Pins the end to 23:59:59.999 so the whole chosen day counts.
        calendar.set(year, month, day, 23, 59, 59)
        // Without this, the milliseconds would keep the value they had when the Calendar was
        // created.
        calendar.set(Calendar.MILLISECOND, 999)
        picker.endCalendar = calendar
        val date = calendar.time
        picker.binding.endDateText.setText(DateFormatter.format(
            "dd MMM yyyy",
            date
        ))
        // Nothing is reported when no update listener is set.
        picker.updateListener?.onEndDateChanged(picker.endCalendar.timeInMillis)
    }
}

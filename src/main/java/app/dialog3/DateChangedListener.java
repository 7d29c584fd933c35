package app.dialog3;

import android.widget.DatePicker;

/**
 * Keeps the date picked in DialogHelper's date dialog in its selectedYear, selectedMonth and
 * selectedDay (the month zero-based, as DatePicker reports it) for the send button to read.
 */
public final class DateChangedListener implements DatePicker.OnDateChangedListener {

    @Override
    public final void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        DialogHelper.selectedYear = year;
        DialogHelper.selectedMonth = monthOfYear;
        DialogHelper.selectedDay = dayOfMonth;
    }
}

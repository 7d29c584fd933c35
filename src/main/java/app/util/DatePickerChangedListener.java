/*
 * Copies each date picked in a DatePicker into the DialogController's three feedback fields, which
 * BottomSheetClickListener reads back as year, month and day; DatePicker gives months from 0.
 */
package app.util;

import android.widget.DatePicker;

public final class DatePickerChangedListener implements DatePicker.OnDateChangedListener {
    public final DialogController controller;

    public DatePickerChangedListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        this.controller.setFeedbackCount(year);
        this.controller.setFeedbackIndex(monthOfYear);
        this.controller.setFeedbackValue(dayOfMonth);
    }
}

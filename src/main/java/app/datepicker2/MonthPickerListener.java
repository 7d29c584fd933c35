/*
 * Maps the month picker's selected index to a month number through monthsList and has the owning
 * DatePickerSheet2 refresh its days for the fixed year given at construction.
 */
package app.datepicker2;

import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public final class MonthPickerListener implements NumberPicker.OnValueChangeListener {
    public final DatePickerSheet2 owner;
    public final List<Integer> monthsList;
    public final int year;

    public MonthPickerListener(DatePickerSheet2 datePickerSheet2, int year, ArrayList<Integer> arrayList) {
        this.owner = datePickerSheet2;
        this.year = year;
        this.monthsList = arrayList;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        DatePickerSheet2 datePickerSheet2 = this.owner;
        int year = this.year;
        List<Integer> monthsList = this.monthsList;
        // newVal is a position in monthsList, not a month, so the picker's range must match the
        // list's size or get throws.
        datePickerSheet2.updateDays(year, monthsList.get(newVal).intValue());
    }
}

/*
 * Turns the year picker's selected index into a year from yearsList and has the owning
 * DatePickerSheet2 rebuild its months for that year.
 */
package app.datepicker2;

import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public final class YearPickerListener implements NumberPicker.OnValueChangeListener {
    public final DatePickerSheet2 owner;
    public final List<Integer> yearsList;

    public YearPickerListener(ArrayList<Integer> arrayList, DatePickerSheet2 datePickerSheet2) {
        this.yearsList = arrayList;
        this.owner = datePickerSheet2;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        List<Integer> yearsList = this.yearsList;
        DatePickerSheet2 datePickerSheet2 = this.owner;
        // newVal must be a valid index into yearsList, or get throws.
        datePickerSheet2.updateMonths(yearsList.get(newVal).intValue());
    }
}

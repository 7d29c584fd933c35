/*
 * Refreshes the owning DatePickerSheet's day picker on every value change, whatever the old and
 * new values are.
 */
package app.datepicker2;

import android.widget.NumberPicker;

public final class OwnerValueListener implements NumberPicker.OnValueChangeListener {
    public final DatePickerSheet owner;

    public OwnerValueListener(DatePickerSheet ownerPicker) {
        this.owner = ownerPicker;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        DatePickerSheet datePickerSheet = this.owner;
        datePickerSheet.updateDayPicker();
    }
}

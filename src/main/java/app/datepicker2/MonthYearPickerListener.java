/*
 * One value-change listener whose kind picks the behaviour. Kind 0 rebuilds a DatePickerSheet's
 * month picker to the months allowed for the chosen year, then refreshes its days. Any other kind
 * only asks a DatePickerBottomSheet to refresh its days.
 */
package app.datepicker2;

import android.widget.NumberPicker;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

import app.binding3.DialogDatePickerBinding;

import app.datepicker.DatePickerBottomSheet;

public final class MonthYearPickerListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final BottomSheetDialogFragment fragment;

    public MonthYearPickerListener(BottomSheetDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch (this.kind) {
            case 0:
                DatePickerSheet datePickerSheet = (DatePickerSheet) this.fragment;
                int value = datePickerSheet.binding.yearPicker.getValue();
                // get(1) of minDate and maxDate is compared with the year picker's value, and
                // get(2) is used as an index into getMonthNames(). In the last allowed year, the
                // months run from minDate's month (or 0 if minDate lies in an earlier year) up to
                // maxDate's month. For example, an earlier minimum year and a maximum month of 4
                // give the slice 0..4, which is five entries.
                if (value == datePickerSheet.maxDate.get(1)) {
                    int minMonth = datePickerSheet.minDate.get(1) < value ? 0 : datePickerSheet.minDate.get(2);
                    int maxMonth = datePickerSheet.maxDate.get(2);
                    String[] displayedValues = minMonth <= maxMonth ? ArraysKt.sliceArray(datePickerSheet.getMonthNames(), new IntRange(minMonth, maxMonth)) : ArraysKt.sliceArray(datePickerSheet.getMonthNames(), new IntRange(maxMonth, minMonth));
                    DialogDatePickerBinding binding = datePickerSheet.binding;
                    // NumberPicker rejects displayed values shorter than its current range, so the
                    // full list goes in first and the slice only after the maximum has shrunk.
                    binding.monthPicker.setDisplayedValues(datePickerSheet.getMonthNames());
                    binding.monthPicker.setValue(0);
                    binding.monthPicker.setMinValue(0);
                    binding.monthPicker.setMaxValue(displayedValues.length - 1);
                    binding.monthPicker.setDisplayedValues(displayedValues);
                } else if (value > datePickerSheet.minDate.get(1) && value < datePickerSheet.maxDate.get(1)) {
                    String[] displayedValues = ArraysKt.sliceArray(datePickerSheet.getMonthNames(), new IntRange(0, 11));
                    DialogDatePickerBinding binding = datePickerSheet.binding;
                    binding.monthPicker.setDisplayedValues(displayedValues);
                    binding.monthPicker.setValue(0);
                    binding.monthPicker.setMinValue(0);
                    binding.monthPicker.setMaxValue(displayedValues.length - 1);
                } else if (value == datePickerSheet.minDate.get(1)) {
                    int minMonth = datePickerSheet.minDate.get(2);
                    String[] displayedValues = ArraysKt.sliceArray(datePickerSheet.getMonthNames(), new IntRange(minMonth, 11));
                    DialogDatePickerBinding binding = datePickerSheet.binding;
                    binding.monthPicker.setDisplayedValues(datePickerSheet.getMonthNames());
                    binding.monthPicker.setMinValue(0);
                    binding.monthPicker.setMaxValue(displayedValues.length - 1);
                    binding.monthPicker.setValue(displayedValues.length - 1);
                    binding.monthPicker.setDisplayedValues(displayedValues);
                }
                // Days depend on the month range just set, so they are refreshed last.
                datePickerSheet.updateDayPicker();
                return;
            default:
                DatePickerBottomSheet datePickerBottomSheet = (DatePickerBottomSheet) this.fragment;
                datePickerBottomSheet.updateDays();
                return;
        }
    }
}

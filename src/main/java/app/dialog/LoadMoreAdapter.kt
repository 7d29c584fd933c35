package app.dialog

import android.widget.DatePicker

/**
 * DatePickerFragment's date listener: keeps the picked date on the fragment until Save reports
 * it. A part the picker hides (the day, or the day and the month) stays -1.
 */
class LoadMoreAdapter(private val fragment: DatePickerFragment) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        fragment.year = year
        if (fragment.month != -1) fragment.month = monthOfYear
        if (fragment.dayOfMonth != -1) fragment.dayOfMonth = dayOfMonth
    }
}

package app.datepicker2

import android.view.View

/**
 * Listener for close button of the DatePicker
 */
class CloseClickListener(
    private val sheet: DatePickerSheet2
) : (View) -> Unit {

    /**
     * Calls dismiss method of its sheet
     */
    override fun invoke(view: View) {
        // Dismisses without calling onDateSelected.
        sheet.dismiss()
    }
}

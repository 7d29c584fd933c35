/*
 * Click handler that dismisses the given date-picker sheet, whichever view was clicked.
 */
package app.datepicker

import android.view.View

internal class CloseClickAction(private val sheet: DatePickerBottomSheet) : (View) -> Unit {

    override fun invoke(view: View) {
        sheet.dismiss()
    }
}

/*
 * A click handler that dismisses the given date picker sheet on any click.
 */
package app.datepicker2

import android.view.View

internal class DismissClickListener(
    private val sheet: DatePickerSheet,
) : (View) -> Unit {

    override fun invoke(view: View) {
        sheet.dismiss()
    }
}

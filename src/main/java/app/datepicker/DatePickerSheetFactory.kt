/*
 * Supplies fresh date-picker sheets as a no-argument function; FACTORY is one shared instance.
 */
package app.datepicker

/** Creates a new [DatePickerBottomSheet]. */
internal class DatePickerSheetFactory : () -> DatePickerBottomSheet {
    override fun invoke(): DatePickerBottomSheet = DatePickerBottomSheet()

    companion object {
        val FACTORY = DatePickerSheetFactory()
    }
}

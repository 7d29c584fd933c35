/*
 * Supplies a new DatePickerBottomSheet on every call, so no instance is shared.
 */
package app.datepicker

object PickerViewModelFactory : () -> DatePickerBottomSheet {
    override fun invoke(): DatePickerBottomSheet {
        return DatePickerBottomSheet()
    }
}

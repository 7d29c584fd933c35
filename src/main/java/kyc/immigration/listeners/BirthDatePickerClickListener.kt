/*
 * Opens a date picker for the birth date field of the immigration document form when a view is
 * clicked. It sets the fragment's document state to DatePickerShown and starts an analytics timer
 * before building the dialog. ImmigrationDateSetListener later writes the chosen date into the
 * form, sets the state to DateSelected and stops the same timer.
 */
package kyc.immigration.listeners

import analytics.Analytics
import android.view.View
import app.dialog.DatePickerFragment
import app.dialog4.DialogDismissListener
import app.screenstate.ScreenKind
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment
import id.co.alrozo.kyc.R
import java.util.Calendar
import java.util.Date
import ui.binding4.MixedFormBinding

internal class BirthDatePickerClickListener(
    private val fragment: ImmigrationDocumentFragment,
    private val binding: MixedFormBinding
) : (View) -> Unit {

    override fun invoke(view: View) {
        val calendar = Calendar.getInstance()
        // The calendar starts at the current moment minus 17 years. ImmigrationDateSetListener
        // then overwrites its year, month and day with the picked values.
        calendar.add(Calendar.YEAR, -17)
        fragment.documentState = ScreenKind.DatePickerShown
        Analytics.startTimer("ma_kyc_step_1_kitas_expired_until_duration")
        // Current time in milliseconds, passed below as the picker's maxDate.
        val maxDate = Date().time
        val message = fragment.getString(R.string.kyc_choose_date)
        val dateSelectedListener = ImmigrationDateSetListener(
            fragment = fragment,
            calendar = calendar,
            binding = binding
        )
        val onDismissListener = DialogDismissListener(fragment, 1)
        val datePicker = DatePickerFragment()
        datePicker.pickerType = 3
        datePicker.message = message
        datePicker.dateSelectedListener = dateSelectedListener
        // The selected year, month and day are all -1, and minDate is null.
        datePicker.selectedYear = -1
        datePicker.selectedMonth = -1
        datePicker.selectedDay = -1
        datePicker.useMinDate = false
        datePicker.maxDate = maxDate
        datePicker.gravity = 80
        datePicker.minDate = null
        datePicker.onDismissListener = onDismissListener
        // Shown in the fragment's child fragment manager under the tag BIRTH_DATE.
        datePicker.show(fragment.childFragmentManager, "BIRTH_DATE")
    }
}

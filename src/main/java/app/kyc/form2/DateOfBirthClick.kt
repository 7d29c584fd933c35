/*
 * Click handler on the personal step that moves focus to the personal data container, marks date
 * of birth as the active field, starts its duration timer and opens the birth date picker.
 */
package app.kyc.form2

import analytics.Analytics
import android.view.View
import app.dialog4.KycBirthDateHelper
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment
import databinding.FragmentPersonalBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class DateOfBirthClick(
    private val binding: FragmentPersonalBinding,
    private val fragment: PersonalFragment
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(v: View) {
        // Requesting focus on the container draws it away from whichever input held it before the
        // picker opens.
        binding.llPersonalData.requestFocus()
        fragment.currentField = ScreenAction.DateOfBirth
        Analytics.startTimer("ma_kyc_personal_date_of_birth_duration")

        KycBirthDateHelper.showBirthDatePicker(
            fragment.getHostContext(),
            fragment.childFragmentManager,
            DobPickerShownAction(fragment),
            DobSelectedCallback(fragment)
        )
    }
}

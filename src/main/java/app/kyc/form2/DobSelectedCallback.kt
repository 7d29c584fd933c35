/*
 * Receives a chosen birth date in two formats. It shows the day-month-year form in the birth date
 * field and stores the year-month-day form in the step-two store.
 */
package app.kyc.form2

import analytics.Analytics
import app.screenstate.ScreenAction
import databinding.FragmentPersonalBinding
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment

class DobSelectedCallback(
    private val fragment: PersonalFragment
) : Function2<String, String, Unit> {

    override fun invoke(ddmmyyyy: String, yyyymmdd: String) {
        fragment.currentField = ScreenAction.Idle
        Analytics.logDurationEnd("ma_kyc_personal_date_of_birth_duration")
        (fragment.binding as FragmentPersonalBinding).etBirthDate.setText(ddmmyyyy)
        fragment.personalViewModel.singleton.invokeThirdGroup(
            context = fragment.requireContext(),
            birthDate = yyyymmdd
        )
        // The completion check runs after the date is stored.
        fragment.personalViewModel.checkingComplete(fragment.requireContext())
    }
}

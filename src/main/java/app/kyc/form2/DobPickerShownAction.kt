/*
 * Returns the personal fragment to idle and ends the date-of-birth duration log, without touching
 * any field.
 */
package app.kyc.form2

import analytics.Analytics
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment

class DobPickerShownAction(
    private val fragment: PersonalFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.currentField = ScreenAction.Idle
        Analytics.logDurationEnd("ma_kyc_personal_date_of_birth_duration")
    }
}

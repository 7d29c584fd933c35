/*
 * Tracks the relative-phone field by its flag. When the flag is true, the field becomes the
 * current state and its duration trace starts; when it is false, the state returns to ActionNu and
 * the trace stops.
 */
package app.kyc.form2

import app.analytics.Analytics
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.RelationFragment

class RelationPhoneToggleHandler(private val fragment: RelationFragment) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {

        if (isChecked) {

            fragment.currentState = ScreenAction.ActionTau

            Analytics.startDurationTrace("ma_kyc_relation_relative_phone_number_duration")

        } else {

            fragment.currentState = ScreenAction.ActionNu

            Analytics.stopDurationTrace("ma_kyc_relation_relative_phone_number_duration")
        }

    }

}

/*
 * Save click handler that logs an attempt event with an empty value, then runs the emergency
 * number submission.
 */
package account.emergencycontact

import android.view.View
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity

class AttemptClickAction(private val activity: ChangeEmergencyNumberActivity) : (View) -> Unit {
    override operator fun invoke(it: View) {
        activity.trackEvent("ma_change_data_attempt", "")
        // The same submission runs from the retry dialog and after liveness.
        ChangeEmergencyNumberActivity.submitEmergencyNumber(activity)
    }
}

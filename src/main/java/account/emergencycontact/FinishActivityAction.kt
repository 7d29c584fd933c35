/*
 * A callable that only closes the emergency number screen when it is invoked.
 */
package account.emergencycontact

import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity

class FinishActivityAction(private val activity: ChangeEmergencyNumberActivity) : () -> Unit {

    override operator fun invoke() {
        activity.finish()
    }
}

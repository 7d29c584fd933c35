package account.emergencycontact

import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity
import general.refreshGeneralData

/**
 * Loads again whichever spinner list has not been filled yet.
 */
class ValidateFieldsAction(private val activity: ChangeEmergencyNumberActivity) : () -> Unit {

    override operator fun invoke() {
        // Reason items come from refreshGeneralData and relation items from refreshSession. Only the
        // lists still empty are requested. If both are filled, nothing happens.
        if (activity.reasonItems.isEmpty() && activity.relationItems.isEmpty()) {
            refreshGeneralData(activity)
            ChangeEmergencyNumberViewModel.refreshSession(activity)
        } else if (activity.reasonItems.isEmpty()) {
            refreshGeneralData(activity)
        } else if (activity.relationItems.isEmpty()) {
            ChangeEmergencyNumberViewModel.refreshSession(activity)
        }
    }
}

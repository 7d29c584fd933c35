/*
 * When the unbind-social dialog's save button fires, starts the change-data liveness flow tagged
 * for email and ignores the value passed in.
 */
package changeemail

import app.liveness.model.LivenessAnalyticsType
import app.listeners.ValueListener
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity
import liveness.LivenessManager

class ChangeEmailTrackListener(
    private val activity: ChangeEmailActivity
) : ValueListener {
    override fun onValue(value: Any?) {
        LivenessManager.startLivenessFlow(activity.backPressHandler, LivenessAnalyticsType.ChangeData("change_data_email"))
    }
}

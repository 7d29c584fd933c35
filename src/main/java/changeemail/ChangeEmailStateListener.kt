/*
 * Resumes the change after a liveness check: on a state change it stores the new livenessId and
 * resubmits, which moves the result handler into its post-liveness branch. Events and resets are
 * ignored.
 */
package changeemail

import app.callback7.StateListener
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity
import liveness.LivenessEvent
import app.liveness.model.LivenessDto

class ChangeEmailStateListener(
    private val activity: ChangeEmailActivity
) : StateListener {
    override fun onEvent(state: LivenessEvent) {
    }

    override fun onReset() {
    }

    override fun onStateChanged(dto: LivenessDto) {
        activity.livenessId = dto.livenessID
        with(ChangeEmailActivity) { activity.submitChange() }
    }
}

/*
 * Listens to the liveness flow. Only a state change acts: it saves the returned id, which makes
 * the next successful result finish the change instead of starting liveness again. Events and
 * resets are ignored.
 */
package account.emergencycontact

import app.callback7.StateListener
import app.liveness.model.LivenessDto
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity
import liveness.LivenessEvent

/**
 * Stores the liveness id once verification is done and submits the change again.
 */
class VerificationListener(private val activity: ChangeEmergencyNumberActivity) : StateListener {

    override fun onStateChanged(livenessResponse: LivenessDto) {
        // The id must be set before submitting, because the integrity listener reads
        // activity.livenessId when it sends the request.
        activity.livenessId = livenessResponse.livenessID
        ChangeEmergencyNumberActivity.submitEmergencyNumber(activity)
    }

    override fun onEvent(state: LivenessEvent) {
    }

    override fun onReset() {
    }
}

package app.changedata

import app.liveness.model.LivenessDto
import liveness.LivenessEvent
import app.callback7.StateListener
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity
import java.util.HashMap

/**
 * Receives the outcome of the liveness verification. The returned
 * [LivenessDto.livenessID] is stored on the activity and the change request
 * is submitted again.
 */
internal class VerificationCallback(private val activity: ChangePhoneNumberActivity) : StateListener {

    override fun onStateChanged(livenessDto: LivenessDto) {
        // With the id set, the next success in PhoneChangeStateHandler completes the change
        // instead of starting liveness again.
        activity.livenessId = livenessDto.livenessID
        activity.validateAndSubmit(HashMap())
    }

    /**
     * Intermediate events and resets are ignored.
     */
    override fun onEvent(state: LivenessEvent) = Unit

    override fun onReset() = Unit
}

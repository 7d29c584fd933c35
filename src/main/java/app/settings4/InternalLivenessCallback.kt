/*
 * Liveness state listener for the internal settings screen. Its only visible effect is a success
 * toast; the LivenessDto it receives is not read, and nothing is passed back to the activity.
 */
package app.settings4

import app.callback7.StateListener
import app.liveness.model.LivenessDto
import liveness.LivenessEvent
import id.co.alrozo.feature.account.ui.setting_account.internal.InternalSettingActivity
import toast.ToastHelper

/**
 * Reset and intermediate events are ignored; any state change reports success.
 */
class InternalLivenessCallback(private val activity: InternalSettingActivity) : StateListener {

    override fun onReset() { }

    override fun onEvent(state: LivenessEvent) { }

    override fun onStateChanged(dto: LivenessDto) {
        ToastHelper.showToast(activity, "Liveness Success", 101)
    }

}

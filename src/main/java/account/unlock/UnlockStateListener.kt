/*
 * Installed as LivenessManager's listener; each liveness state change starts the unlock flow with
 * that state's liveness ID, while resets and events are ignored.
 */
package account.unlock

import app.callback7.StateListener
import app.liveness.model.LivenessDto
import liveness.LivenessEvent

class UnlockStateListener(private val unlockAccountLiveness: VerifyUnlockAccountLiveness) : StateListener {

    override fun onStateChanged(dto: LivenessDto) {
        VerifyUnlockAccountLiveness.startUnlockFlow(unlockAccountLiveness, dto.livenessID)
    }

    override fun onReset() {}

    override fun onEvent(state: LivenessEvent) {}

}

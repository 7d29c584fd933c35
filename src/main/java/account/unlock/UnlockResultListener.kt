/*
 * Starts the unlock flow for its fixed liveness ID whenever any value arrives, ignoring the value
 * itself.
 */
package account.unlock

import app.listeners.ValueListener

class UnlockResultListener(
    private val unlockAccountLiveness: VerifyUnlockAccountLiveness, private val livenessID: String
) : ValueListener {

    override fun onValue(value: Any?) {
        VerifyUnlockAccountLiveness.startUnlockFlow(unlockAccountLiveness, livenessID)
    }

}

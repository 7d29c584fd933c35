package app.liveness

import account2.LivenessCallback

/** Sends a finished liveness check ([livenessID]) of a user for verification; [callback] hears the answer. */
interface LivenessControl {
    fun request(userId: String?, livenessID: String, callback: LivenessCallback?)
}

/*
 * Adapts KycDialogs dialog events onto an optional VerificationListener and the host. A tracking
 * message becomes a failure, retry becomes cancel, a result reports success and may start a
 * liveness flow, and dismiss runs the optional action. When the listener or the action is null,
 * the matching event does nothing.
 */
package account.unlock

import app.liveness.model.LivenessAnalyticsType
import app.unlock.KycDialogs
import liveness.LivenessManager
import user.profile.TxLock

class UnlockDialogCallback(
    private val listener: VerificationListener?,
    private val host: VerifyUnlockAccountLiveness,
    private val onDismissAction: (() -> Unit)?
) : KycDialogs.KycDialogCallback {

    override fun trackEvent(message: String) {

        // The tracked message goes to the listener's onFailure, not to any analytics call.
        listener?.onFailure(message)
    }

    override fun onRetry() {
        listener?.onCancel()
    }

    /**
     * onSuccess fires even when the lock's type is null; the liveness flow starts only for a
     * non-null type.
     */
    override fun onResult(lockData: TxLock) {

        listener?.onSuccess()
        lockData?.type?.let {
            // The attempt event is recorded before the liveness flow starts, with an empty second
            // argument.
            host.trackEvent("ma_unlock_account_attempt", "")
            LivenessManager.startLivenessFlow(host.livenessManager,
                LivenessAnalyticsType.UnlockAccount(
                    lockData.type ?: ""
                )
            )
        }
    }

    override fun onDismiss() {
        onDismissAction?.invoke()
    }


}

/*
 * Adapts a plain callback to the KYC dialog callback: only a retry runs it, while result, tracking
 * and dismiss events are ignored.
 */
package app.portfolio3

import app.unlock.KycDialogs
import user.profile.TxLock

internal class DialogCallbacks(
    private val callback: () -> Unit,
) : KycDialogs.KycDialogCallback {
    override fun onRetry() {
        callback.invoke()
    }

    override fun onResult(result: TxLock) {

    }

    override fun trackEvent(message: String) {

    }

    override fun onDismiss() {
    }
}

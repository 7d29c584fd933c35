/*
 * Adapts a plain function to the KYC dialog callback: only onRetry runs it, and the other three
 * events are ignored.
 */
package conversion.form

import app.unlock.KycDialogs
import user.profile.TxLock

class DialogCallback(
    private val callback: () -> Unit
) : KycDialogs.KycDialogCallback {

    override fun onDismiss() {
    }

    override fun trackEvent(eventKey: String) {
    }

    override fun onRetry() {
        callback.invoke()
    }

    override fun onResult(txLock: TxLock) {
    }

}

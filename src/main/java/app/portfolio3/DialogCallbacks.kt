package app.portfolio3

import app.unlock.KycDialogs
import user.profile.TxLock

/**
 * Only confirmation runs the callback; TxLock loads, failures and dismissals are ignored.
 */
internal class DialogCallbacks(
    private val callback: () -> Unit,
) : KycDialogs.KycDialogCallback {
    override fun onConfirmed() {
        callback.invoke()
    }

    override fun onTxLockLoaded(result: TxLock?) {

    }

    override fun onFailed(message: String) {

    }

    override fun onDismiss() {
    }
}

/*
 * Dismiss listener for the pending dialogs; as a () -> Unit it calls onDismiss.
 */
package app.unlock

import app.unlock.KycDialogs.KycDialogCallback
import kotlin.jvm.internal.Lambda

class PendingDismissAction(val callback: KycDialogCallback) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        callback.onDismiss()
    }
}

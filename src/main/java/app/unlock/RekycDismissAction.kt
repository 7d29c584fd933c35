/*
 * Dismiss listener for the REKYC dialog; as a () -> Unit it calls onDismiss.
 */
package app.unlock

import app.unlock.KycDialogs.KycDialogCallback
import kotlin.jvm.internal.Lambda

class RekycDismissAction(val callback: KycDialogCallback) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        callback.onDismiss()

    }
}

/*
 * Bridges a KycDialogCallback to LifecycleListener: onStart only calls onDismiss, and onStop opens
 * the KYC screen. It behaves the same as KycNavigator and backs the REKYC dialog's buttons.
 */
package app.unlock

import android.content.Context
import app.listeners.LifecycleListener
import app.navigation2.NavigationHelper
import app.unlock.KycDialogs.KycDialogCallback
import contract.KycNavigationContract

class KycDialogNavigator(
    val context: Context,
    val callback: KycDialogCallback
) : LifecycleListener {
    override fun onStart() {
        callback.onDismiss()
    }

    override fun onStop() {
        val kycNavigationContract = KycNavigationContract()
        NavigationHelper.navigateWithModel(
            context,
            kycNavigationContract.getDestinationClass(true),
            kycNavigationContract.toJSON(),
            null
        )
    }
}

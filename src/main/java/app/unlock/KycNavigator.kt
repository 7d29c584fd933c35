/*
 * Bridges a KycDialogCallback to LifecycleListener for the NONE and REJECTED dialogs. onStart only
 * calls onDismiss, while onStop builds a fresh KycNavigationContract and navigates to its
 * destination with the contract's JSON as the model.
 */
package app.unlock

import android.content.Context
import app.listeners.LifecycleListener
import app.navigation2.NavigationHelper
import app.unlock.KycDialogs.KycDialogCallback
import contract.KycNavigationContract

class KycNavigator(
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

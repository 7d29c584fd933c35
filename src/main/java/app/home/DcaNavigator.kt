/*
 * Listens to a verification flow for the home fragment. Success and failure are ignored; only
 * cancellation navigates, to the class that DcaNavigationContract resolves, with the contract
 * serialized to JSON as the model.
 */
package app.home

import contract.DcaNavigationContract
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import app.navigation2.NavigationHelper
import account.unlock.VerificationListener

internal class DcaNavigator(private val fragment: HomeFragment) : VerificationListener {
    override fun onSuccess() {}
    override fun onFailure(message: String) {}
    override fun onCancel() {
        val dcaNavigation = DcaNavigationContract()
        val context = fragment.requireContext()
        NavigationHelper.navigateWithModel(context, dcaNavigation.getDestinationClass(true), dcaNavigation.toJSON(), null)
    }
}

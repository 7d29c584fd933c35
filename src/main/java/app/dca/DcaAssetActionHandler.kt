/*
 * Handles the two outcomes of an action on an active DCA item. Success opens the DCA detail screen
 * for the item's dcaId through the fragment's activity launcher. Error calls the view model
 * repository's onRename with the current transaction id, and the reply comes back through a
 * VoidCallback bound to that view model.
 */
package app.dca

import app.api4.ApiResult
import app.callback3.ResultCallback
import app.dca.dashboard.VoidCallback
import app.dca.model.DcaActiveModel
import app.navigation2.NavigationHelper
import contract.DcaDetailNavigationContract
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.active_investment.DcaActiveFragment

internal class DcaAssetActionHandler(private val fragment: DcaActiveFragment) : ResultCallback<DcaActiveModel> {
    override fun onSuccess(data: DcaActiveModel) {
        // A missing dcaId opens nothing.
        val id = data.dcaId ?: return
        val contract = DcaDetailNavigationContract(id.toInt())
        fragment.activityLauncher.launch(NavigationHelper.createModelIntent(fragment.requireContext(), contract.getDestinationClass(true), contract.toJSON()), null)
    }

    override fun onError(data: DcaActiveModel) {
        // Retry runs only when a current transaction id exists. Loading is given to voidData
        // before the request starts.
        val id = data.currentTransactionID ?: return
        val vm = fragment.viewModel
        vm.voidData.postValue(ApiResult.Loading())
        vm.repository.onRename(VoidCallback(vm), id)
    }
}

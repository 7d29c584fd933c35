/*
 * Opens the detail screen for a tapped inactive DCA item by building a DcaDetailNavigationContract
 * from its id and handing the contract's destination and JSON to NavigationHelper.
 */
package dca.inactive

import app.callback3.ResultCallback
import contract.DcaDetailNavigationContract
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.inactive_investment.DcaInactiveFragment
import app.dca.model.InactiveDcaModel
import app.navigation2.NavigationHelper

/**
 * Callback for RecyclerView item action
 */
class DcaInactiveItemListener(private val fragment: DcaInactiveFragment) : ResultCallback<Any> {
    override fun onError(asset: Any) {
        val model = asset as InactiveDcaModel
    }

    override fun onSuccess(item: Any) {
        val model = item as InactiveDcaModel
        val dcaId = model.dcaId

        var nav: DcaDetailNavigationContract? = null
        // An item with a null dcaId is ignored, and no navigation happens.
        if (dcaId != null) {
            nav = DcaDetailNavigationContract(dcaId.toInt())
        }
        if (nav != null) {
            NavigationHelper.navigateWithModel(fragment.requireContext(),
                nav.getDestinationClass(true), nav.toJSON(), null)
        }
    }

}

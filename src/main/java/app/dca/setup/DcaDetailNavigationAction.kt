/*
 * Click action on the success fragment that opens the DCA detail screen. It builds a navigation
 * contract from the view model's durationDays and passes it on as JSON.
 */
package app.dca.setup

import android.view.View
import app.investment.viewmodel.InvestmentViewModel
import app.navigation2.NavigationHelper
import contract.DcaDetailNavigationContract
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaSuccessFragment

class DcaDetailNavigationAction(private val fragment: SetupDcaSuccessFragment) :
    (View) -> Unit {
    override fun invoke(view: View): Unit = with(fragment) {
        val model = viewModel
        // DcaResultHandler stores the submit response's dcaId in durationDays. A null value falls
        // back to 0.
        val contract = DcaDetailNavigationContract(model.durationDays ?: 0)
        NavigationHelper.navigateWithModel(
            requireContext(),
            contract.getDestinationClass(true),
            contract.toJSON(),
            null
        )
    }
}

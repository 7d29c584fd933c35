/*
 * Click handler that opens the destination of a new HistoryNavigationContract, sending its JSON
 * form with no extra intent flags.
 */
package fund.pro.wallet

import android.view.View
import app.navigation2.NavigationHelper
import contract.HistoryNavigationContract
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class HistoryNavigationLambda(private val fragment: WalletProFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val contract = HistoryNavigationContract()
        NavigationHelper.navigateWithModel(fragment.hostContext, contract.getDestinationClass(true), contract.toJSON(), null)
    }
}

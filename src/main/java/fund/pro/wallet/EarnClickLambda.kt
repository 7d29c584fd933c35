/*
 * Click handler that opens the destination of a new EarnNavigationContract, passing its JSON form.
 * Unlike the other navigations here, it uses requireContext, which throws when the fragment is
 * detached, and adds FLAG_ACTIVITY_NEW_TASK.
 */
package fund.pro.wallet

import android.content.Intent
import android.view.View
import app.navigation2.NavigationHelper
import contract.EarnNavigationContract
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class EarnClickLambda(private val fragment: WalletProFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val contract = EarnNavigationContract()
        NavigationHelper.navigateWithModel(fragment.requireContext(), contract.getDestinationClass(true), contract.toJSON(), Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}

/*
 * Click handler for deposit: it runs the verification check with the fragment's verifyUnlock and
 * leaves the next step to DepositCallback.
 */
package fund.pro.wallet

import android.view.View
import app.text.FragmentViewModels
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class DepositClickLambda(private val fragment: WalletProFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        FragmentViewModels.checkVerification(fragment.verifyUnlock, fragment.hostContext, fragment.parentFragmentManager, DepositCallback(fragment))
    }
}

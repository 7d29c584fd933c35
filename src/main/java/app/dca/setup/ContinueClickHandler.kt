/*
 * On continue, once validateAmount passes, it tells the hosting activity, if it is a
 * PendingScreenListener, to proceed with onCopy for a linked wallet or onRefresh otherwise.
 */
package app.dca.setup

import android.view.View
import app.callback3.PendingScreenListener
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment

class ContinueClickHandler(private val fragment: SetupDcaFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.validateAmount()) {
            // A missing input form counts as not linked.
            val walletLinked = fragment.viewModel.inputForm?.isWalletLinked ?: false
            if (walletLinked) {
                (fragment.requireActivity() as? PendingScreenListener)?.onCopy()
            } else {
                (fragment.requireActivity() as? PendingScreenListener)?.onRefresh()
            }
        }
    }
}

/*
 * Runs from the henesis sheet shown for a matching network entry. Like ShowNetworkDialogAction, it
 * reads coinInfo.popupNotice when triggered and shows it inside runIfAttached.
 */
package coin.deposit.ui

import app.listeners.ActionListener
import app.util.runIfAttached
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class ShowSecondNetworkDialogAction(private val fragment: TaldaToProFragment) : ActionListener {
    override fun onAction() {
        val fragment = fragment
        val henesisStatus = fragment.coinInfo?.popupNotice

        fragment.runIfAttached {
            showGroupNetworkDialog(henesisStatus, fragment)
        }


    }

}

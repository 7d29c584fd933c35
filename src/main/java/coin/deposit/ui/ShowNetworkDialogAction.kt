/*
 * Runs from the henesis sheet shown for a coin-wide "none" status. When triggered, it reads
 * coinInfo.popupNotice and shows it with showGroupNetworkDialog inside runIfAttached.
 */
package coin.deposit.ui

import app.listeners.ActionListener
import app.util.runIfAttached
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class ShowNetworkDialogAction(private val fragment: TaldaToProFragment) : ActionListener {
    override fun onAction() {
        val fragment = fragment
        val henesisStatus = fragment.coinInfo?.popupNotice
        fragment.runIfAttached {
            showGroupNetworkDialog(henesisStatus, fragment)
        }

    }

}

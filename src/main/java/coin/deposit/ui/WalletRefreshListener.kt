/*
 * Handles the try-again button of the load-failure dialog by requesting the deposit again. It
 * passes coinName without the empty-string fallback that the other retries use.
 */
package coin.deposit.ui

import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class WalletRefreshListener(private val fragment: TaldaToProFragment) : ValueListener {
    override fun onValue(value: Any?) {

        fragment.viewModel.requestDeposit(fragment.selectedNetworkId, fragment.coinName)
    }
}

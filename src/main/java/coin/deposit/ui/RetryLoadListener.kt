/*
 * Retries the whitelist check for the current coin and network. It resets depositState to Empty
 * and then calls onCheckWhitelist with DepositCallback, sending a missing coin name or network id
 * as an empty string.
 */
package coin.deposit.ui

import app.api4.ApiResult
import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class RetryLoadListener(private val fragment: TaldaToProFragment) : ValueListener {
    override fun onValue(value: Any?) {
        val viewModel = fragment.viewModel
        val selectedNetworkId = fragment.selectedNetworkId
        val coinName = fragment.coinName ?: ""
        viewModel.depositState.value = ApiResult.Empty()
        viewModel.repository.onCheckWhitelist(coinName, selectedNetworkId ?: "", DepositCallback(viewModel))
    }
}

/*
 * Acts on a network picked from the selection sheet. It stores the network's id and name on the
 * fragment, then submits the network's address or, if it has none, requests one.
 */
package app.deposit

import app.status.model.GroupNetwork
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.agreement.DepositProFragment
import fund.pro.wallet2.NetworkAdapter

class DepositNetworkListener(
    private val fragment: DepositProFragment
) : NetworkAdapter.OnNetworkSelectedListener {

    override fun onNetworkSelected(network: GroupNetwork) {
        // These are set first so that the request below, and any later retry, use the picked
        // network's id.
        fragment.coinSymbol = network.networkId
        fragment.coinId = network.networkName
        if (network.networkAddress.isNullOrEmpty()) {
            fragment.viewModel.requestAddress(fragment.coinSymbol.orEmpty(), fragment.coinName ?: "")
        } else {
            DepositProFragment.submitDeposit(fragment, network.networkAddress.orEmpty())
        }
    }
}

/*
 * Completes deposit setup after a network is picked from the selection sheet. The chosen id and
 * name are saved on the fragment first, so any address request that follows targets that network.
 * If the network already has an address, its name and id are added to the fragment's params and
 * TaldaToProActivity opens.
 */
package milanor.handlers

import fund.pro.wallet2.NetworkAdapter
import app.status.model.GroupNetwork
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment

class NetworkSelectionListener(private val detailFragment: CoinAssetDetailProFragment) :
    NetworkAdapter.OnNetworkSelectedListener {
    override fun onNetworkSelected(network: GroupNetwork) {
        detailFragment.networkId = network.networkId
        detailFragment.networkName = network.networkName

        if (network.networkAddress.isNullOrEmpty()) {
            detailFragment.viewModel.generateAddress(detailFragment.networkId, detailFragment.coinName ?: "")
        }
        else {
            detailFragment.params["select_network"] = "${network.networkName}"
            detailFragment.params["select_network_id"] = "${network.networkId}"
            detailFragment.navigateTo(
                detailFragment.params,
                "id.co.alrozo.feature.fund.pro.ui.activity.TaldaToProActivity"
            )
        }
    }
}

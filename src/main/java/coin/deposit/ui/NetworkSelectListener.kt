/*
 * Handles a network chosen in the selection sheet by storing its name and id on the fragment and
 * then branching on its address. With no address, it resets depositState to Empty and runs the
 * whitelist check, whose result reaches the view model through DepositCallback. With an address,
 * it saves that address on the fragment and requests the deposit directly.
 */
package coin.deposit.ui

import app.api4.ApiResult
import app.status.model.GroupNetwork
import fund.pro.wallet2.NetworkAdapter
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class NetworkSelectListener(

    private val fragment: TaldaToProFragment

) : NetworkAdapter.OnNetworkSelectedListener {

    override fun onNetworkSelected(network: GroupNetwork) {

        fragment.selectedNetwork = network.networkName
        fragment.selectedNetworkId = network.networkId

        if (network.networkAddress.isNullOrEmpty()) {
            val viewModel = fragment.viewModel
            val selectedNetworkId = fragment.selectedNetworkId
            val coinName = fragment.coinName
            viewModel.depositState.value = ApiResult.Empty()
            // A missing coin name or network id is sent as an empty string.
            viewModel.repository.onCheckWhitelist(
                coinName ?: "",
                selectedNetworkId ?: "",
                DepositCallback(viewModel)
            )
        } else {
            fragment.address = network.networkAddress
            fragment.viewModel.requestDeposit(fragment.selectedNetworkId, fragment.coinName ?: "")
        }

    }

}

/*
 * Handles a network picked in the bottom sheet. A different network replaces the stored name and
 * id, clears the address, label, memo and amount fields, and resets the inputs. Every pick then
 * asks the view model to check the address.
 */
package app.withdraw5

import app.status.model.GroupNetwork
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import viewbinding.WithdrawBinding
import wd.coin.adapter.NetworkListAdapter

class NetworkChangeListener(
    private val binding: WithdrawBinding,
    private val activity: CoinWDStep1Activity
) : NetworkListAdapter.NetworkSelectListener {
    override fun onNetworkSelected(network: GroupNetwork) {
        // Picking the current network again skips the reset, so entered values stay. A null name
        // or id from the network is stored as "".
        if (activity.networkId != network.networkId) {
            activity.networkName = network.networkName ?: ""
            activity.networkId = network.networkId ?: ""
            activity.directWd = true
            binding.etSelectedNetwork.setText(activity.networkName)
            binding.etAddress.setText("")
            binding.etLabelAddressCrypto.setText("")
            binding.etMemo.setText("")
            binding.etAmount.setText("")
            binding.etMemo.setText("")
            activity.resetInputs()
        }
        // Runs for every selection, changed or not, with the picked network's id.
        activity.viewModel.checkAddress(network.networkId, activity.coinName ?: "", activity.methodWd)
    }
}

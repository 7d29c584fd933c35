/*
 * Stores the chosen network on the activity, shows its name and re-checks the address, without
 * comparing against the previous network.
 */
package app.withdraw5

import app.status.model.GroupNetwork
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import viewbinding.WithdrawBinding
import wd.coin.adapter.NetworkListAdapter

class NetworkSelectedListener(
    private val binding: WithdrawBinding,
    private val activity: CoinWDStep1Activity
) : NetworkListAdapter.NetworkSelectListener {
    override fun onNetworkSelected(network: GroupNetwork) {
        // Unlike NetworkChangeListener, nulls are stored as they come and no field is cleared.
        activity.networkId = network.networkId
        activity.networkName = network.networkName
        binding.etSelectedNetwork.setText(activity.networkName)
        activity.viewModel.checkAddress(activity.networkId, activity.coinName ?: "", activity.methodWd)
    }
}

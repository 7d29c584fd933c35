/*
 * Shows the network picker bottom sheet with the coin's network group and the activity's current
 * network id. The choice goes to a NetworkChangeListener, which clears the form when the picked
 * network differs from the current one.
 */
package app.withdraw5

import android.view.View
import app.ui.search.BottomSheetDialogs
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import viewbinding.WithdrawBinding

class AddressPickHandler(
    private val binding: WithdrawBinding,
    private val activity: CoinWDStep1Activity
) : (View) -> Unit {
    override fun invoke(view: View) {
        BottomSheetDialogs.showNetworkPicker(
            activity,
            activity.coinData?.groupNetwork,
            NetworkChangeListener(binding, activity),
            null,
            activity.networkId,
            true
        )
    }
}

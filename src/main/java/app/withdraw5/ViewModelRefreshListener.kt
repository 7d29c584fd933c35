/*
 * Re-runs the view model's address check whenever a value is reported, ignoring the value. It
 * passes the activity's current network id, its coin name ("" if null) and its method.
 */
package app.withdraw5

import app.listeners.ValueListener
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity

class ViewModelRefreshListener(private val activity: CoinWDStep1Activity) : ValueListener {
    override fun onValue(value: Any?) {
        activity.viewModel.checkAddress(activity.networkId, activity.coinName ?: "", activity.methodWd)
    }
}

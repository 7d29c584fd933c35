/*
 * Opens CoinWDStep1Activity with the withdrawal method added to the params: onStart selects
 * username and onStop selects address. Both write into the same map, so a later call overwrites
 * method_wd before navigating.
 */
package milanor.handlers

import app.listeners.LifecycleListener
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment

class WithdrawMethodCallback(
    private val params: HashMap<String, String>,
    private val detailFragment: CoinAssetDetailProFragment
) : LifecycleListener {
    override fun onStart() {
        params["method_wd"] = "username"
        detailFragment.navigateTo(
            params,
            "id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity"
        )
    }

    override fun onStop() {
        params["method_wd"] = "address"
        detailFragment.navigateTo(
            params,
            "id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity"
        )
    }
}

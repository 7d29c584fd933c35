/*
 * Copies each Boolean it is invoked with into the activity's isReloading flag, overwriting the
 * previous value.
 */
package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity

class BradaRoObserver(
    private val activity: MarketDetailActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(isEnabled: Boolean) {
        activity.isReloading = isEnabled
    }
}

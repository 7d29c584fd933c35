/*
 * Applies the PnL filter to the coin adapter and uses fragment.firstLoad as the last applied
 * state, so the work runs only when that state changes.
 */
package fund.pro.wallet

import android.view.View
import app.feature.FeatureStatusCache
import app.fund.views.WalletProBinding
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class PnlFilterLambda(private val fragment: WalletProFragment) : Function1<Boolean?, Unit> {
    override fun invoke(evt: Boolean?) {
        val pnlFeature = FeatureStatusCache.getFlag(null, "pnl_coin")
        // True only when the pnl_coin flag is on and the event is true; a null event counts as
        // false.
        val enabledFilter = pnlFeature && (evt ?: false)
        if (fragment.firstLoad != enabledFilter) {
            // Example: with firstLoad false, the flag on and the event true, the result is true,
            // so compact becomes false, every row is rebound and firstLoad becomes true.
            fragment.coinAdapter.compact = !enabledFilter
            fragment.coinAdapter.notifyDataSetChanged()
            // The badge is hidden only when switching off from an applied state.
            if ((fragment.binding as WalletProBinding).ivBadgeFilter.visibility == View.VISIBLE && fragment.firstLoad) {
                (fragment.binding as WalletProBinding).ivBadgeFilter.visibility = View.GONE
            }
            fragment.firstLoad = enabledFilter
        }
    }

}

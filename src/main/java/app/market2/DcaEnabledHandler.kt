/*
 * Marks the market detail fragment visible only when the incoming flag and the cached "dca"
 * feature flag are both true, then refreshes its chart visibility.
 */
package app.market2

import app.feature.FeatureStatusCache
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

class DcaEnabledHandler(
    private val fragment: MarketDetailFragment
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        with(fragment) {
            isVisibleToUser = enabled && FeatureStatusCache.getFlag(null, "dca")
            MarketDetailFragment.updateChartVisibility(this)
        }
    }
}

/*
 * Shows or hides the filter badge from the given value and copies that same value into the
 * fragment's isRefreshing.
 */
package app.market.lite

import android.view.View
import id.co.alrozo.feature.marketv3.lite.ui.MarketLiteFragment
import kotlin.jvm.internal.Lambda
import marketlite.MarketLiteBinding

internal class FilterBadgeAction(
    private val binding: MarketLiteBinding,
    private val fragment: MarketLiteFragment
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        // GONE, not INVISIBLE, so a hidden badge takes no layout space.
        binding.ivBadgeFilter.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Keep internal status synced
        fragment.isRefreshing = isVisible
    }
}

/*
 * Mirrors a loading flag into fragment.isLoading, which the scroll listener checks, and shows the
 * progress bar only while the flag is true.
 */
package market.history

import android.view.View
import id.co.alrozo.feature.market.detail.pro.ui.history.MarketDetailHistoryFragment

class ProgressVisibilityHandler  (private val fragment: MarketDetailHistoryFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.isLoading = result
        (fragment.binding!!).progressBar.visibility = if (fragment.isLoading) View.VISIBLE else View.GONE
    }
}

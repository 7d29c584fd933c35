/*
 * Sets up the shared market list screen for this feature: categories go to a
 * MarketCategoryPagerAdapter, and the more-coin option is always on because isSearchEnabled is
 * fixed at true. No header is inflated.
 */
package id.co.alrozo.feature.marketv3.pro.ui.market

import id.co.alrozo.feature.market.base.ui.marketfragments.parent.base.MarketListFragmentBase
import app.market.CategoryPagerAdapter
import app.market.adapter.MarketCategoryPagerAdapter
import androidx.viewbinding.ViewBinding as ScreenBinding

class MarketListFragment : MarketListFragmentBase() {
    private val isSearchEnabled: Boolean = true

    override fun createPagerAdapter(
        categories: List<String>
    ): CategoryPagerAdapter {
        return MarketCategoryPagerAdapter(this, categories)
    }

    override fun shouldShowMoreCoin(): Boolean {
        return isSearchEnabled
    }

    override fun inflateHeader(): ScreenBinding? = null
}

/*
 * Lite variant of the market list page: it builds a CategoryFragmentAdapter over the tab titles,
 * always answers true to shouldShowMoreCoin and supplies no header binding.
 */
package id.co.alrozo.feature.marketv3.lite.ui.market

import app.market.adapter2.CategoryFragmentAdapter
import androidx.viewbinding.ViewBinding
import id.co.alrozo.feature.market.base.ui.marketfragments.parent.base.MarketListFragmentBase
import app.market.CategoryPagerAdapter

class MarketListFragment : MarketListFragmentBase() {
    private val isLiteMode = true

    override fun createPagerAdapter(tabs: List<String>): CategoryPagerAdapter {
        return CategoryFragmentAdapter(this, tabs)
    }

    override fun shouldShowMoreCoin(): Boolean {
        return isLiteMode
    }

    override fun inflateHeader(): ViewBinding? {
        return null
    }
}

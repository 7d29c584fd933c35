/*
 * Forwards each newly selected tab's position to the fragment's selectTab; unselecting or
 * reselecting a tab does nothing here.
 */
package app.market

import com.google.android.material.tabs.TabLayout
import id.co.alrozo.feature.market.base.ui.marketfragments.parent.base.MarketListFragmentBase

class TabSelectionListener(private val fragment: MarketListFragmentBase) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) = fragment.selectTab(tab.position)

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}

/*
 * Turns tab selection into the trade side: tab position 1 means sell and every other position
 * means buy.
 */
package trade.listeners

import com.google.android.material.tabs.TabLayout
import id.co.alrozo.feature.trade.pro.ui.TradeFragment

class TradeTabSelectedListener(private val fragment: TradeFragment) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.selectedSide = (if (tab.position != 1) "buy" else "sell")
        fragment.updateIndicatorColor(tab.position)
        // Passes false as switchSide's second argument only when a pair change has just happened;
        // the flag is then cleared, and reselecting a tab clears it too.
        fragment.tradeNewComponent?.switchSide(tab.position, !fragment.pairChanged)
        fragment.pairChanged = false
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
       fragment.pairChanged = false
    }


}

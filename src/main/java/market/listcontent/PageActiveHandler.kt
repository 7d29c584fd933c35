/*
 * Reacts to a page switch by recording the active page and clearing the empty state. It reloads
 * only when that page is this fragment's own filter type.
 */
package market.listcontent

import androidx.lifecycle.lifecycleScope
import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PageActiveHandler(private val fragment: MarketListContentFragmentBase) : (String) -> Unit {
    override fun invoke(pageActive: String) {
        fragment.currentFilterType = pageActive

        fragment.updateEmptyState(false)

        if (fragment.currentFilterType != fragment.filterType) return
        // Favorites go through fetchIfEmpty, and other types reload the list on the IO dispatcher.
        if (fragment.filterType == "favorite") {
            MarketListContentFragmentBase.fetchIfEmpty(fragment)
        } else {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                initMarketList(fragment)
            }
        }
    }
}

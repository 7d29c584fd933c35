/*
 * Refreshes the list after realtime data changes. The favorite tab goes through fetchIfEmpty, and
 * other tabs push marketItems into the adapter on its owner's main scope, but only when an adapter
 * exists.
 */
package market.listcontent

import androidx.lifecycle.lifecycleScope
import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun presentRealtimeUpdate(fragment: MarketListContentFragmentBase) {
    if (fragment.filterType == "favorite") {
        MarketListContentFragmentBase.fetchIfEmpty(fragment)
    } else {
        // The items are read before the launch, so the update uses the list assigned at this
        // point.
        val items = fragment.marketItems
        val adapter = fragment.adapter
        if (adapter != null) {
            adapter.lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                adapter.updateList(items, false)
            }
        }
    }
}

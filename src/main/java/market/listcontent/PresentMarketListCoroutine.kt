/*
 * Pushes the fragment's current market items into its adapter on the adapter owner's main scope;
 * when there is no adapter, nothing is shown.
 */
package market.listcontent

import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

suspend fun presentMarketList(fragment: MarketListContentFragmentBase) {
    // The list reference is taken now, so a later reassignment of marketItems does not change what
    // this update shows.
    val items = fragment.marketItems
    val adapter = fragment.adapter
    if (adapter != null) {
        adapter.lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            adapter.updateList(items, false)
        }
    }
}

/*
 * For each trade in a pushed batch, it puts the trade at the front of the fragment's
 * placeholderItems. If no adapter exists yet, it calls setupRecyclerView. If an adapter exists and
 * the pair id is known, it formats the trade, prepends it to the adapter's items and submits a
 * fresh copy. Because each trade goes in at index 0, later trades in a batch end up above earlier
 * ones.
 */
package markettrade

import app.market7.LastTrade
import id.co.alrozo.feature.market.detail.pro.ui.trade.MarketDetailMarketTradeFragment
import okhttp3.internal.toImmutableList

class NewTradeHandler(private val fragment: MarketDetailMarketTradeFragment) : (List<LastTrade>) -> Unit {
    override fun invoke(it: List<LastTrade>) {
            
            
            it.forEach { trade ->
                // The screen's pair id (empty until the detail is known).
                val mAppCode = fragment.viewModel.pairId.takeIf { code -> code.isNotEmpty() }

                // placeholderItems must already be set, since this line runs outside the try.
                val oldItems = fragment.placeholderItems!!
                oldItems.add(0, trade)
                
                try {
                    if (fragment.placeholderItems != null) {
                        if (fragment.adapter == null) {
                                fragment.setupRecyclerView()
                        } else {

                            if (mAppCode != null) {
                                    fragment.formatTradeItem(trade)
                                    fragment.adapter?.let { adapter ->
                                        adapter.items.add(0, trade)
                                        // A new list instance is submitted, because ListAdapter
                                        // ignores a submit of the list it already holds.
                                        adapter.submitList(adapter.items.toImmutableList())
                                    }
                            }
                        }
                    }
                } catch (e: Exception) {
                   e.printStackTrace()
                }
            }
    }
}

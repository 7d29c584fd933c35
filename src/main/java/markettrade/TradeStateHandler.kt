/*
 * Handles the market-detail result; only ApiResult.Success is acted on. It loads precision
 * settings and picks the pair whose id matches the view model's pairId. From that pair it derives
 * the two units: the uppercased base currency, and the part of desc before "/" or else the pair
 * name. It refills placeholderItems with the response's last trades and sets the title and
 * quantity label. It then either builds the RecyclerView or reformats every trade and replaces the
 * adapter's items.
 */
package markettrade

import app.api4.ApiResult
import app.market7.LastTrade
import app.market7.MarketDetailResponse
import app.ui.bindings.RecyclerTwoTextBinding
import id.co.alrozo.detail_pro.R
import id.co.alrozo.feature.market.detail.pro.ui.trade.MarketDetailMarketTradeFragment
import okhttp3.internal.toImmutableList

class TradeStateHandler(private val fragment: MarketDetailMarketTradeFragment) : (ApiResult<*>) -> Unit {
    override fun invoke(it: ApiResult<*>) {
        when (it) {
            is ApiResult.Success -> {
                fragment.loadPrecisionSettings()

                (it.data as MarketDetailResponse?)?.let { response ->
                    response.lastTrades?.let { items ->
                        val selectedPair = response.pairs?.firstOrNull { 
                            // The match is case-sensitive; with no match both units become empty
                            // strings.
                            it.id.equals(fragment.viewModel.pairId, false)
                        }
                        val rawPrimary = selectedPair?.baseCurrency?.uppercase() ?: ""
                        val descName = selectedPair?.desc ?: ""
                        val rawSecondary = selectedPair?.name ?: ""
                        // A desc of "BTC/IDR" gives "BTC". An empty desc splits to [""], so
                        // ifEmpty falls back to the pair name.
                        val rawSec = try { descName.split("/")[0].ifEmpty { rawSecondary } } catch(e:Exception) { e.printStackTrace(); rawSecondary }
                        
                        val baseCur = rawPrimary.uppercase()

                        fragment.secondaryUnit = rawSec
                        // placeholderItems is refilled before the adapter step below, which reads
                        // from it.
                        fragment.placeholderItems?.clear()
                        fragment.placeholderItems?.addAll(items)
                        fragment.primaryUnit = baseCur

                        (fragment.binding as RecyclerTwoTextBinding).titleText.text = fragment.context?.resources?.getString(R.string.price_basecurrency, baseCur.uppercase())
                        fragment.updateQtyLabel()
                        try {
                            when {
                                fragment.adapter == null -> {
                                    fragment.setupRecyclerView()
                                }
                                else -> {
                                    // Only LastTrade entries are formatted and passed on; entries
                                    // of any other type are skipped.
                                    fragment.placeholderItems?.filterIsInstance<LastTrade>()?.forEach { fragment.formatTradeItem(it) }
                                     fragment.adapter?.let { adapt ->
                                        val currentList = fragment.placeholderItems!!
                                        // The adapter's items are replaced, not merged, and a
                                        // fresh copy is submitted so ListAdapter takes it.
                                        adapt.items.clear()
                                        adapt.items.addAll(currentList.filterIsInstance<LastTrade>())
                                        adapt.submitList(adapt.items.toImmutableList())
                                    }
                                }
                            }
                            
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {}
        }
    }
}

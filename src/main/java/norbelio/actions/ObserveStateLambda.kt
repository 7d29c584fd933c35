/*
 * Fills a market list sheet in NorbeLioFragment from app state. On a successful home result,
 * invoke registers an observer on MarketDataService.status, and that observer rebuilds the adapter
 * each time market data reports success. The fragment argument HOME_RESPONSE_FLAG chooses the
 * content: 1, 2 or any other value loads the gainer, loser or trending category from
 * MarketDataService.marketData, and 3 loads the home state's new coins with volumes from a timed
 * cache. Each path either shows the list and wires its sort headers, or shows the container and
 * clears the header listeners. All view work runs inside runIfAttached and runSafely.
 */
package norbelio.actions

import android.view.View
import app.api4.ApiResult
import app.market4.CachedMarketResponse
import app.market4.MarketDataService
import app.pair.Pair2
import market.MarketResponse2
import app.util.runIfAttached
import app.util.runSafely
import home.HomeState
import id.co.alrozo.feature.home.pro.ui.norbelio.NorbeLioFragment
import okhttp3.internal.toImmutableList
import ui.binding6.ListSheetBinding

class ObserveStateLambda(val fragment: NorbeLioFragment): (ApiResult<*>?) -> Unit {
    /**
     * Any result other than Success, null included, goes straight to the empty state in the else
     * branch at the bottom.
     */
    override fun invoke(result: ApiResult<*>?) {
        when (result) {
            is ApiResult.Success<*> -> {
                // This list is read once per Success and captured by the observer, so later status
                // emissions reuse it; null data gives null, while data of another type fails the
                // as cast.
                val newCoinList = (result.data as HomeState?)?.homeData?.newCoin
                // Only Success emissions act here; every other status value is ignored and the
                // current views stay as they are.
                val observer: (ApiResult<*>?) -> Unit = { marketDataResult ->
                    if (marketDataResult is ApiResult.Success<*>) {
                        fragment.runIfAttached {
                            fragment.runSafely {
                                // A missing argument reads as 0, which takes the trending path.
                                val type = fragment.requireArguments().getInt("HOME_RESPONSE_FLAG", 0)

                                // Flag 3 shows the new coin list, the others show a market category
                                if (type != 3) {
                                    val marketData = MarketDataService.marketData

                                    // Only whether the whole map is empty is checked; a map that
                                    // lacks the chosen key still shows the list, with no rows in
                                    // it.
                                    if (marketData.isNotEmpty()) {
                                        // The flag picks the key and the adapter type together: 1
                                        // gives gainer and 1, 2 gives loser and 2, and 0 or 7 give
                                        // trending and 0.
                                        val dataType = when (type) { 1 -> "gainer"
                                            2 -> "loser"
                                            else -> "trending" }

                                        // Entries that are not MarketResponse2 are dropped, and
                                        // each kept entry becomes a Pair2 whose pair joins the
                                        // first two parts of the id: eth_usdt gives ethusdt, and
                                        // an id without an underscore gives an empty pair.
                                        fragment.adapter.setItems(
                                            when (type) { 1 -> 1
                                                2 -> 2
                                                else -> 0 },
                                            ((marketData[dataType] as? List<*>)
                                                ?.filterIsInstance<MarketResponse2>()
                                                ?.asSequence() ?.map { market ->
                                                Pair2(
                                                    id = market.id,
                                                    displayName = market.displayName,
                                                    symbol = market.symbol,
                                                    pair = market.id.split("_").let { parts ->
                                                        if (parts.size > 1) parts[0] + parts[1] else ""
                                                    },
                                                    name = market.name,
                                                    baseCurrency = market.baseCurrency,
                                                    lastPrice = market.lastPrice,
                                                    changePercent = market.changePercent,
                                                    desc = market.desc,
                                                    volume = market.volumeBase,
                                                    urlLogo = market.urlLogo,
                                                    urlLogoPng = market.urlLogoPng
                                                )
                                            } ?: sequenceOf()).toMutableList()
                                        )

                                        // Shows the list over the container and gives the three
                                        // header views their sort listeners, replacing any set by
                                        // an earlier emission.
                                        fragment.runIfAttached {
                                            fragment.runSafely {
                                                (fragment.binding as ListSheetBinding).apply {
                                                    container.visibility = View.GONE
                                                    list.visibility = View.VISIBLE
                                                    bindSortHeaders(this)
                                                }
                                            }
                                        }
                                    } else fragment.runIfAttached {
                                        // With no market data the container replaces the list and
                                        // the header listeners are removed, so taps on the headers
                                        // do nothing.
                                        fragment.runSafely {
                                            (fragment.binding as ListSheetBinding).apply {
                                                container.visibility = View.VISIBLE
                                                list.visibility = View.GONE
                                                subtitleText.setOnClickListener(null)
                                                valueText.setOnClickListener(null)
                                                titleText.setOnClickListener(null)
                                            }
                                        }
                                    }
                                } else {
                                    // addAll copies references, so setting volume below also
                                    // changes the Pair2 objects held by the home state.
                                    val items = ArrayList<Pair2>()
                                    // A null newCoinList skips this whole block, so the views keep
                                    // whatever state they had.
                                    if (newCoinList != null) {
                                        items.addAll(newCoinList)
                                        // Coins with a null id keep their volume untouched.
                                        items.forEach { newCoin ->
                                            newCoin.id?.let { id ->
                                                // A cached market entry is used while fresh, otherwise it is looked up again
                                                val volumeBase: String? = run {
                                                    val cachedEntry = MarketDataService.cacheEntries[id]
                                                    val currentTime = System.currentTimeMillis()
                                                    // An entry counts as fresh while its age is under
                                                    // cacheTimeoutMillis: one stored 30000 ms ago is
                                                    // used if the timeout is larger, otherwise it is
                                                    // dropped and looked up again.
                                                    val cachedMarketResponse = if (cachedEntry != null &&
                                                        currentTime - cachedEntry.timestamp < MarketDataService.cacheTimeoutMillis) {
                                                        cachedEntry.marketResponse
                                                    } else {
                                                        // The stale entry is removed before the lookup, so
                                                        // an id missing from the latest market list ends
                                                        // with no cache entry and a null volume.
                                                        cachedEntry?.let { MarketDataService.cacheEntries.remove(id) }
                                                        val freshMarketResponse = MarketDataService.marketDataResult.data
                                                            ?.marketList?.find { it.id == id }
                                                        // A found response is cached with the current time,
                                                        // which restarts its age.
                                                        freshMarketResponse?.let { MarketDataService.cacheEntries[id] = CachedMarketResponse(it, currentTime) }
                                                        freshMarketResponse
                                                    }
                                                    cachedMarketResponse?.volumeBase
                                                }
                                                // A null lookup result overwrites any volume the
                                                // coin already had.
                                                newCoin.volume = volumeBase
                                            }
                                        }
                                        // An empty new coin list gets the empty state, the same as
                                        // the market branch.
                                        if (items.isNotEmpty()) {
                                            // Adapter type 3 marks new coins; toImmutableList
                                            // hands the adapter a read-only copy.
                                            fragment.adapter.setItems(
                                                3,
                                                items.toImmutableList()
                                            )
                                            fragment.runIfAttached {
                                                fragment.runSafely {
                                                    (fragment.binding as ListSheetBinding).apply {
                                                        container.visibility = View.GONE
                                                        list.visibility = View.VISIBLE
                                                        bindSortHeaders(this)
                                                    }
                                                }
                                            }
                                        } else fragment.runIfAttached {
                                            fragment.runSafely {
                                                (fragment.binding as ListSheetBinding).apply {
                                                    container.visibility = View.VISIBLE
                                                    list.visibility = View.GONE
                                                    subtitleText.setOnClickListener(null)
                                                    valueText.setOnClickListener(null)
                                                    titleText.setOnClickListener(null)
                                                }
                                            }
                                        }
                                    }
                                }

                                fragment.runIfAttached {
                                    fragment.runSafely {
                                        // initialized lives on the fragment, so the layout request
                                        // runs only after the first successful emission it
                                        // handles, whichever branch ran.
                                        if (!fragment.initialized) {
                                            fragment.initialized = true

                                            (fragment.binding as ListSheetBinding)
                                                .list.requestLayout()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Registration is tied to the view lifecycle owner, and every Success passed to
                // invoke adds one more observer.
                MarketDataService.status.observe(
                    fragment.viewLifecycleOwner,
                    androidx.lifecycle.Observer<ApiResult<Any>> { observer(it) }
                )
            }
            else -> {
                // Failed, loading or null results show the container and detach the header
                // listeners.
                fragment.runIfAttached {
                    fragment.runSafely {
                        (fragment.binding as ListSheetBinding)
                            .apply {
                                container.visibility = View.VISIBLE
                                list.visibility = View.GONE
                                subtitleText.setOnClickListener(null)
                                valueText.setOnClickListener(null)
                                titleText.setOnClickListener(null)
                            }
                    }
                }
            }
        }
    }

    /**
     * The list's sort headers (ListSheetBinding as NorbeLioFragment builds it): subtitleText is
     * the pairs header, valueText the price header and titleText the 24h-change header; each tap
     * cycles that column's sort (NorbeLioFragment.applySortFilter).
     */
    private fun bindSortHeaders(binding: ListSheetBinding) {
        // The strings are the keys applySortFilter receives; each refresh sets a new listener that
        // replaces the old one.
        binding.subtitleText.setOnClickListener { fragment.applySortFilter("FILTER_BY_PAIRS") }
        binding.valueText.setOnClickListener { fragment.applySortFilter("FILTER_BY_PRICE") }
        binding.titleText.setOnClickListener { fragment.applySortFilter("FILTER_BY_CHANGE") }
    }
}

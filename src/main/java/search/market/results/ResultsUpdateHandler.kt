/*
 * Applies a batch of live tickers to rows already shown by the activity's two pair adapters. For
 * each ticker it finds the first row whose id, without underscores, equals the ticker id. It then
 * copies the price, percent and volumes into that row in place and notifies that position. Empty
 * adapters and unmatched tickers change nothing.
 */
package search.market.results

import exchange.websocket.CoinTicker
import id.co.alrozo.feature.search.pro.ui.SearchActivityPro

class ResultsUpdateHandler(
    private val activity: SearchActivityPro
) : (ArrayList<CoinTicker>) -> Unit {

    override fun invoke(tickers: ArrayList<CoinTicker>) {
        val adapter = activity.pairsAdapter
        // A separate list, so both loops walk the same fixed tickers even if the incoming list
        // changes meanwhile.
        val snapshot = tickers.toList()
        if (adapter.currentList.isNotEmpty()) {
            // An exception ends this adapter's updates for the remaining tickers, but the second
            // adapter is still updated.
            try {
                snapshot.forEach { ticker ->
                    val index = adapter.currentList.indexOfFirst {
                        // A row id "btc_idr" matches a ticker id "btcidr".
                        it.id.replace("_", "") == ticker.id
                    }
                    if (index != -1) {
                        adapter.currentList[index].apply {
                            // Null ticker fields overwrite the row with empty strings rather than
                            // keeping old values.
                            changePercent = ticker.percent ?: ""
                            lastPrice = ticker.last ?: ""
                            volumeBase = ticker.baseVolume ?: ""
                            volume = ticker.coinVolume ?: ""
                        }
                        adapter.notifyItemChanged(index)
                    }
                }
            } catch (e: Exception) {
            }
        }
        val searchAdapter = activity.searchResultPairsAdapter
        if (searchAdapter.currentList.isNotEmpty()) {
            try {
                snapshot.forEach { ticker ->
                    val index = searchAdapter.currentList.indexOfFirst {
                        it.id.replace("_", "") == ticker.id
                    }
                    if (index != -1) {
                        searchAdapter.currentList[index].apply {
                            changePercent = ticker.percent ?: ""
                            lastPrice = ticker.last ?: ""
                            volumeBase = ticker.baseVolume ?: ""
                            volume = ticker.coinVolume ?: ""
                        }
                        searchAdapter.notifyItemChanged(index)
                    }
                }
            } catch (e: Exception) {
                e.message
            }
        }
    }
}

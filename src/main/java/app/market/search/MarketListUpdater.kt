/*
 * Applies live ticker updates to rows already shown in the search activity's history and result
 * lists. The same pass runs once for each adapter. Each ticker is matched to a row by id, the
 * row's price, change and volume fields are overwritten in place, and only that row's position is
 * redrawn. Tickers with no matching row are ignored, and no rows are added or removed.
 */
package app.market.search

import exchange.websocket.CoinTicker
import id.co.alrozo.feature.search.lite.ui.SearchActivityLite

class MarketListUpdater(private val activity: SearchActivityLite) : (ArrayList<CoinTicker>) -> Unit {
    override fun invoke(tickers: ArrayList<CoinTicker>) {
        // Update history list
        activity.historyAdapter.apply {
            val items = tickers.toMutableList()
            if (differ.currentList.isNotEmpty()) {
                try {
                    for (item in items) {
                        val searchedModel: Int =
                            differ.currentList.indexOfFirst {
                                // Row ids are compared with underscores removed, so a row id
                                // "btc_idr" matches the ticker id "btcidr". Only the first
                                // matching row is updated.
                                it.id.replace("_","") == item.id
                            }

                        if (searchedModel != -1) {
                            val data = differ.currentList[searchedModel]
                            // Null ticker fields are written as empty strings rather than keeping
                            // the row's old value.
                            data.changePercent = item.percent ?: ""
                            data.lastPrice = item.last ?: ""
                            data.volumeBase = item.baseVolume ?: ""
                            data.volume = item.coinVolume ?: ""
                            // The row object is changed in place rather than replaced, so the
                            // adapter's list holds the same objects as before. This explicit
                            // notify is what makes the changed row rebind.
                            notifyItemChanged(searchedModel)
                        }
                    }
                } catch (e: Exception) {
                    // Remaining tickers are skipped when the list changes during the update.
                }
            }
        }
        // The result list gets the same match-and-update pass, and an empty result list is skipped
        // too.
        activity.resultAdapter.apply {
            val items = tickers.toMutableList()
            if (differ.currentList.isNotEmpty()) {
                try {
                    for (item in items) {
                    val searchedModel: Int =
                        differ.currentList.indexOfFirst {
                            it.id.replace("_","") == item.id
                        }
                    if (searchedModel != -1) {
                            val data = differ.currentList[searchedModel]
                            data.changePercent = item.percent ?: ""
                            data.lastPrice = item.last ?: ""
                            data.volumeBase = item.baseVolume ?: ""
                            data.volume = item.coinVolume ?: ""
                            notifyItemChanged(searchedModel)
                    }
                }
                } catch (e: Exception) {
                    e.message
                }
            }
        }
    }
}

/** A list adapter's rows as this updater reads them: the adapter's current list ([ListAdapter.getCurrentList]). */
private val <T, VH : androidx.recyclerview.widget.RecyclerView.ViewHolder> androidx.recyclerview.widget.ListAdapter<T, VH>.differ: androidx.recyclerview.widget.ListAdapter<T, VH>
    get() = this

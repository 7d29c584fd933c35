/*
 * Applies live ticker updates to the rows of the fragment's adapter. For each ticker in a
 * successful result, it finds the row whose id, with underscores removed, equals the ticker id,
 * and records whether the price rose or fell. It then replaces the row with a copy carrying the
 * new price and percent, and re-applies the adapter's current sort and filter. Non-success results
 * are ignored.
 */
package norbelio.actions

import app.api4.ApiResult
import exchange.websocket.CoinTicker
import id.co.alrozo.feature.home.pro.ui.norbelio.NorbeLioFragment

class UpdatePricesLambda(val fragment: NorbeLioFragment): (ApiResult<*>?) -> Unit {
    override fun invoke(result: ApiResult<*>?) {
        when (result) {
            is ApiResult.Success<*> -> (result.data
                as List<CoinTicker>?)?.let { tickers ->
                fragment.adapter.run {
                    tickers.forEach { item ->
                        // Find the index of the item to update
                        val index: Int? = items?.indexOfFirst {
                            // Ids match after underscores are removed, case-sensitively: row
                            // btc_idr matches ticker btcidr but not BTCIDR.
                            it.id?.replace("_", "").equals(item.id, false)
                        }

                        // 0 = unchanged, 1 = price went up, 2 = price went down
                        var priceWentUp = 0

                        // Update the item and the adapter unless the item was not found
                        if (index == null || index != -1) {
                            val existingItem = if (index != null)
                                items?.get(index) else null

                            val lastPrice = existingItem?.lastPrice?.toDouble()
                            item.last?.toDouble().run {
                                // A direction is set only when both prices parse; equal prices
                                // keep 0.
                                if (this != null && lastPrice != null) {
                                    if (this > lastPrice) {
                                        priceWentUp = 1
                                    } else if (this < lastPrice) {
                                        priceWentUp = 2
                                    }
                                }
                            }

                            val updatedItem = existingItem?.copyWithPrice(
                                item.last, item.percent, priceWentUp)

                            if (index != null && updatedItem != null) {
                                items?.set(index, updatedItem)
                            }

                            // This runs once per matched ticker, so a batch of n matches sorts n
                            // times.
                            applySortAndFilter(sortType, filterType)
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}

/*
 * Compares external market items for the list differ: an item matches only when fully equal.
 * Contents are checked only for items that already matched, and then only coin and price_idr are
 * compared.
 */
package app.transaction.ui

import androidx.recyclerview.widget.DiffUtil
import app.market7.MarketDetailExternalMarketItem

class ExternalMarketDiffCallback: DiffUtil.ItemCallback<MarketDetailExternalMarketItem>() {
    override fun areContentsTheSame(
        oldItem: MarketDetailExternalMarketItem,
        newItem: MarketDetailExternalMarketItem
    ): Boolean {
        return oldItem.coin == newItem.coin && oldItem.price_idr == newItem.price_idr
    }

    override fun areItemsTheSame(
        oldItem: MarketDetailExternalMarketItem,
        newItem: MarketDetailExternalMarketItem
    ): Boolean {
        return oldItem == newItem
    }
}

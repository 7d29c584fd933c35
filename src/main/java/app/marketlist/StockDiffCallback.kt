/*
 * Tells ListAdapter how to diff MarketStockResponse rows: the same id means the same row. A row is
 * redrawn when its price, market cap, change percentage or realtime colour flag differs.
 */
package app.marketlist

import androidx.recyclerview.widget.DiffUtil
import stock.market.model.MarketStockResponse

class StockDiffCallback : DiffUtil.ItemCallback<MarketStockResponse>() {
    /**
     * Identity uses the stock id.
     */
    override fun areItemsTheSame(old: MarketStockResponse, new: MarketStockResponse): Boolean =
        old.id == new.id

    /**
     * Changes to name, symbol or icon alone do not cause a row to rebind.
     */
    override fun areContentsTheSame(old: MarketStockResponse, new: MarketStockResponse): Boolean =
        old.id == new.id &&
                old.currentPrice == new.currentPrice && old.marketCap == new.marketCap &&
                old.changePercent == new.changePercent && old.updateFromRealtimeColor == new.updateFromRealtimeColor
}

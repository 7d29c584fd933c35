package app.market.list

import androidx.recyclerview.widget.DiffUtil
import market.MarketResponse2

object MarketItemDiffCallback : DiffUtil.ItemCallback<MarketResponse2>() {

    /**
     * A row is the same market when the id matches; price and volume changes are content changes.
     */
    override fun areItemsTheSame(oldItem: MarketResponse2, newItem: MarketResponse2): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Relies on MarketResponse2 equality, so every field equals compares counts.
     */
    override fun areContentsTheSame(oldItem: MarketResponse2, newItem: MarketResponse2): Boolean {
        return oldItem == newItem
    }
}

package app.market.list

import androidx.recyclerview.widget.DiffUtil
import market.MarketResponse2

object MarketItemDiffCallback : DiffUtil.ItemCallback<MarketResponse2>() {

    /**
     * Only the id and these five fields are compared here; other fields are ignored.
     */
    override fun areItemsTheSame(oldItem: MarketResponse2, newItem: MarketResponse2): Boolean {
        return oldItem.id == newItem.id && 
               oldItem.lastPrice == newItem.lastPrice &&
               oldItem.changePercent == newItem.changePercent &&
               oldItem.volume == newItem.volume &&
               oldItem.volumeBase == newItem.volumeBase &&
               oldItem.updateFromRealtime == newItem.updateFromRealtime
    }

    /**
     * Relies on MarketResponse2 equality, so every field equals compares counts.
     */
    override fun areContentsTheSame(oldItem: MarketResponse2, newItem: MarketResponse2): Boolean {
        return oldItem == newItem
    }
}

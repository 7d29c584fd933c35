/*
 * Tells DiffUtil that two Pair2 entries are the same item only when their id, lastPrice,
 * changePercent and percentageChange24 all match, and that their contents match only when the
 * entries are equal.
 */
package app.coin

import androidx.recyclerview.widget.DiffUtil
import app.pair.Pair2

class CoinPriceItemDiffCallback : DiffUtil.ItemCallback<Pair2>() {
    override fun areItemsTheSame(oldItem: Pair2, newItem: Pair2): Boolean {
        return oldItem.id == newItem.id
                && oldItem.lastPrice == newItem.lastPrice
                && oldItem.changePercent == newItem.changePercent
                && oldItem.percentageChange24 == newItem.percentageChange24
    }

    override fun areContentsTheSame(oldItem: Pair2, newItem: Pair2): Boolean {
        return oldItem == newItem
    }
}

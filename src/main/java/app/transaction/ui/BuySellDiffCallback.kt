/*
 * Tells the list differ how to compare last trades: an item matches only when fully equal, and its
 * contents count as unchanged when price and coin match.
 */
package app.transaction.ui

import androidx.recyclerview.widget.DiffUtil
import app.market7.LastTrade

class BuySellDiffCallback: DiffUtil.ItemCallback<LastTrade>(){
    override fun areContentsTheSame(oldItem: LastTrade, newItem: LastTrade): Boolean {
        return oldItem.price == newItem.price &&
                oldItem.coin == newItem.coin
    }

    override fun areItemsTheSame(oldItem: LastTrade, newItem: LastTrade): Boolean {
        return oldItem == newItem
    }

}
